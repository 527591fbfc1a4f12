/*
 * Bottom-anchored dialog that lists fixed report reasons, each with a checkbox, and reports the
 * selected one on confirm. checkedStates maps each reason index to its checked flag.
 * ReportItemClickListener toggles an entry, calls uncheckOthers, and refreshes the adapter, whose
 * getView draws the checkboxes from that map. Confirm closes the dialog and calls the listener for
 * each checked index. The list height is fitted to its content and capped relative to screen
 * height.
 */
package com.bradavia.android.weixin.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;

import java.util.HashMap;

/**
 * @Doc 举报对话框
 */
public class ReportDialog
extends Dialog implements View.OnClickListener
{

	private Context							context;
	private ListView						listView;
	private TextView						titleView;
	private Button							confirmButton;
	private Button							cancelButton;
	ReportAdapter							adapter;
	private int								screenHeight;
	/**
	 * The index in this array is the reason index passed to the listener and the key used in
	 * checkedStates.
	 */
	final String[]							reasons			= {
			"违背法律法规",
			"暴力色情",
			"诈骗和虚假信息",
			"骚扰",
			"广告",
			"其他"
															};
	/**
	 * getView and the confirm loop unbox these values, so every index below reasons.length needs
	 * an entry before the list is drawn; onCreate fills them.
	 */
	HashMap<Integer, Boolean>				checkedStates	= new HashMap<Integer, Boolean>();

	private ReportSubmitListener			submitListener;

	public interface ReportSubmitListener
	{

		/**
		 * @Doc 举报原因选择监听
		 * @param index 原因序号
		 * @param reason 原因文字
		 */
		public void onReasonSelected(int index, String reason);
	}

	/**
	 * Leaves submitListener unset; the three-argument constructor is the one that supplies it.
	 */
	public ReportDialog(Context context)
	{
		super(context);
		this.context = context;
	}

	public ReportDialog(Context context, int theme, ReportSubmitListener listener)
	{
		super(context, theme);
		this.context = context;
		this.submitListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_report);

		// Screen height in pixels, which fitListHeight uses to cap the list.
		this.screenHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

		this.confirmButton = (Button) findViewById(R.id.btn_dialog_report_confirm);
		this.cancelButton = (Button) findViewById(R.id.btn_dialog_report_cancel);

		this.titleView = (TextView) findViewById(R.id.txv_dialog_report_title);
		this.listView = (ListView) findViewById(R.id.lv_dialog_report_content);

		titleView.setText("请选择举报原因");
		adapter = new ReportAdapter(context);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// States are initialised before the adapter is attached, because getView reads them.
		for (int i = 0; i < reasons.length; i++)
		{
			checkedStates.put(i, false);
		}

		listView.setAdapter(adapter);
		// Runs after setAdapter because fitListHeight reads the adapter back from the list.
		fitListHeight(listView);
		adapter.notifyDataSetChanged();

		listView.setOnItemClickListener(new ReportItemClickListener(this));

		getWindow().setWindowAnimations(R.style.DialogAnimSlideBottom);
		getWindow().setGravity(Gravity.BOTTOM);

		// The window width is set to the full display width, so the bottom sheet spans the screen.
		int width = getContext().getResources().getDisplayMetrics().widthPixels;

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = width;
		getWindow().setAttributes(layoutParams);

		setCanceledOnTouchOutside(true);
	}

	public void uncheckOthers(int currentIndex)
	{
		// Only a newly checked item clears the others; unchecking leaves the rest as they are. For
		// example, with index 2 checked, checking 4 sets 2 to false, so only one selection
		// remains.
		boolean isChecked = checkedStates.get(currentIndex);

		if (isChecked)
		{
			for (int i = 0; i < checkedStates.size(); i++)
			{
				if (i != currentIndex)
				{
					checkedStates.put(i, false);
				}
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_dialog_report_cancel:
				{
					dismiss();
					break;
				}

			case R.id.btn_dialog_report_confirm:
				{
					// The dialog closes first, then each checked index is reported; because of
					// uncheckOthers there is at most one call, and none if nothing is checked.
					dismiss();
					for (int i = 0; i < checkedStates.size(); i++)
					{
						if (checkedStates.get(i))
						{
							this.submitListener.onReasonSelected(i, reasons[i]);
						}
					}

					break;
				}

			default:
				{
					break;
				}
		}
	}

	public void fitListHeight(ListView listView)
	{
		ReportAdapter listAdapter = (ReportAdapter) listView.getAdapter();
		if (listAdapter != null)
		{
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++)
			{
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				// measure(0, 0) passes unspecified specs, so each row reports its natural height.
				listItem.measure(0, 0);
				// 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight();
				// 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			int dividerHeight = listView.getDividerHeight();
			// Sum of the row heights plus the dividers between rows. For example, 6 rows of 100 px
			// with 2 px dividers give 600 + 5 × 2 = 610.
			params.height = totalHeight + (listAdapter.getCount() - 1) * dividerHeight;

			// Above 80% of the screen height, the list is set to 60%. For example, on a 1000 px
			// screen a 900 px list becomes 600 px, while a 790 px list stays as it is.
			if (params.height > screenHeight * 8 / 10)
			{
				params.height = screenHeight * 6 / 10;
			}

			listView.setLayoutParams(params);
		}
	}

	class ReportAdapter
	extends BaseAdapter
	{

		private Context	context;

		public ReportAdapter(Context context)
		{
			this.context = context;
		}

		public String getReasonText(int position)
		{
			return null;
		}

		@Override
		public int getCount()
		{
			return reasons.length;
		}

		@Override
		public Object getItem(int position)
		{
			return getReasonText(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new holder is made on each call but is replaced by the tagged holder when a row
			// view is recycled.
			ViewHolder holder = new ViewHolder();

			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_report, null);

				holder.textView = (TextView) convertView.findViewById(R.id.txv_dialog_report_text);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_dialog_report_chect);

				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.textView.setText(reasons[position]);
			// The checkbox is always set from checkedStates, so a recycled row never keeps another
			// row's checked state.
			holder.checkBox.setChecked(checkedStates.get(position));

			return convertView;
		}

		public class ViewHolder
		{

			TextView	textView;
			CheckBox	checkBox;
		}
	}
}
