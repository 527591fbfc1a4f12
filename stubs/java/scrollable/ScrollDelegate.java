// Stand-in for the scroll delegate of the "scrollable" header-scroll library (ru.noties.scrollable's
// CanScrollVerticallyDelegate, under the package and names this app's copy uses).
package scrollable;

public interface ScrollDelegate {

	/** Whether the scrolling content can still scroll in the direction (negative: towards its top). */
	boolean canScroll(int direction);
}
