// Stand-in for the Umeng update SDK interface com.umeng.update.UmengDialogButtonListener.
// Button codes: 5 update, 6 not now, 7 ignore.
package com.umeng.update;

public interface UmengDialogButtonListener {

	void onClick(int button);
}
