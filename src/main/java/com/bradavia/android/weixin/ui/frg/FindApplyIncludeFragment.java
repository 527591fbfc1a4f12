/*
 * Builds a form for applying to have an account listed, collecting text fields, a category, a
 * location, an avatar image and a QR code image, and sends it to the server in two steps. Picking
 * the avatar starts an UploadThread that posts the raw file bytes and stores the returned logo
 * address in logoUrl. Pressing submit validates every field, decodes the QR image with ZXing, and
 * sends an AskApplyRequest that includes that logoUrl, so the upload must succeed before
 * submitting. Upload and submit outcomes are reported by sending numbered messages to the shared
 * handler, and the request callbacks dismiss the loading dialog.
 */
package com.bradavia.android.weixin.ui.frg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ChannelAdapter;
import com.bradavia.android.weixin.adapter.StringListAdapter;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.req.AskApplyReqEntity;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.helper.ChannelNavigator;
import com.bradavia.android.weixin.helper.CityDirectory;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.helper.TeaCryptoHelper;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.AskApplyRequest;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.zxing.BitmapLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.ChecksumException;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.tandy.android.fw2.net.RequestQueueManager;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 寻找帐号申请收录功能
 */
//@formatter:off
public class FindApplyIncludeFragment extends BaseFragment implements
		View.OnClickListener{
	// ~ Variables
	// ================================================================
	private EditText descInput;
	private EditText keywordInput;
	private EditText nicknameInput;
	private EditText publicAccountInput;
	private EditText qqInput;
	private EditText linkmanInput;
	private EditText emailInput;
	private EditText telInput;
	private EditText webInput;
	private EditText wxSystemInput;

	private ImageButton qrButton;
	ImageButton avatarButton;

	private Spinner categorySpinner;
	private Spinner citySpinner;
	Spinner areaSpinner;
	private Dialog loadingDialog;

	/**
	 * Used both to fill the area spinner's first list and to look up the city id sent with the
	 * application.
	 */
	String defaultCity = "北京市";
	/**
	 * Written by UploadThread on a background thread and read later by submitApplication on the UI
	 * thread.
	 */
	private String logoUrl;
	/**
	 * Set when a QR image is picked and cleared by resetForm; submit refuses to run while it is
	 * null.
	 */
	private Uri qrUri;
	/**
	 * Local file path of the chosen avatar; an empty or null value makes submit stop with a hint.
	 */
	String avatarPath;
	CityDirectory locationParser;
	
	ChannelAdapter channelAdapter;
	StringListAdapter cityAdapter;
	StringListAdapter areaAdapter;
	/**
	 * Backing list shared with channelAdapter, so filling it and calling notifyDataSetChanged
	 * updates the category spinner.
	 */
	List<ChannelItemRespEntity> channelItems = new ArrayList<ChannelItemRespEntity>();

	// ~ Listeners
	// =============================================================
	private AdapterView.OnItemSelectedListener cityListener = new ApplyCategorySpinnerListener(this);
	private AdapterView.OnItemSelectedListener areaListener = new ApplyTypeSpinnerListener(this);
	/**
	 * Receives message codes 0 and 1 from the upload thread and 2, 3 and 5 from onRequestSuccess.
	 */
	private Handler handler = new ApplyUploadHandler(this);

	
	// ~ Override
	// Methods==============================================================
	@Override
	protected String getDefaultTag() {
		return "KEY_CHANNEL_LSIT";
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// initViews reads locationParser to fill the city and area spinners, so the parser must be
		// built here, before the view is created.
		try {
			InputStream inputStream = getActivity().getAssets().open("file/location.xml");
			locationParser = new CityDirectory(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_apply_include, container,
				false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Favorite and recommended channels are merged without removing repeats, so a channel
		// present in both lists appears twice in the spinner.
		List<ChannelItemRespEntity> includeList = new ArrayList<ChannelItemRespEntity>();
		includeList.addAll(ChannelCache.getInstance().getFavoriteChannels());
		includeList.addAll(ChannelCache.getInstance().getRecommendChannels());
		if(ObjectUtils.isNotEmpty(includeList)){
			List<ChannelItemRespEntity> includeItems = new ArrayList<ChannelItemRespEntity>();
			for(ChannelItemRespEntity entity:includeList){
				if(entity.getType() == 1){// 只保留 type = 1 的频道
					includeItems.add(entity);
				}
			}
			// channelAdapter is created in initViews, which runs first above, so it exists when
			// notified here.
			if(ObjectUtils.isNotEmpty(includeItems)){
				this.channelItems.addAll(includeItems);
				this.channelAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns null rather than throwing when the content resolver cannot load the image, and every
	 * caller checks for null.
	 */
	private Bitmap getBitmapFromUri(final Uri uri) {
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(getActivity()
					.getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled picker returns here, so the fields keep their earlier images and paths.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case ProjectConstants.RequestCode.QR_PIC:
			Bitmap bitmap_qr;
			// qrUri is stored even if the bitmap fails to load; submitApplication reloads it and
			// rejects a null bitmap at that point.
			qrUri = data.getData();
			bitmap_qr = getBitmapFromUri(qrUri);
			if (ObjectUtils.isNotNull(bitmap_qr)) {
				bitmap_qr = scaleBitmap(bitmap_qr, 100, 100);
				qrButton.setImageBitmap(bitmap_qr);
			}

			break;
		case ProjectConstants.RequestCode.USER_AVATER:
			Uri avatarUri = data.getData();
			if (ObjectUtils.isNotNull(avatarUri)) {
				avatarPath = getFilePath(getActivity(), avatarUri);
			}
			Bitmap bitmap_avater;
			bitmap_avater = getBitmapFromUri(avatarUri);
			if (ObjectUtils.isNotNull(bitmap_avater)) {
				avatarButton.setImageBitmap(scaleBitmap(bitmap_avater, 100, 100));
			}
			// Both the preview bitmap and a resolved file path are needed, because the upload
			// reads the file from disk by path.
			if (ObjectUtils.isEmpty(bitmap_avater) || ObjectUtils.isEmpty(avatarPath)) {
				Toast.makeText(getActivity(), "头像选取失败", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Integer arithmetic gives 1048576 / 2 = 524288 bytes; a 600000-byte file is
				// rejected and clears avatarPath, which also blocks submit.
				int maxSize = 1024 * 1024 * 1 / 2;
				File file = new File(avatarPath);
				final long fileSize = file.length();
				if (fileSize > maxSize) {
					ToastUtils.show("上传的头像大于512kb");
					avatarPath = "";
					avatarButton.setImageBitmap(null);
				} else {
					new UploadThread().start();
				}

			}
		default:
			break;
		}
	}

	@Override
	public boolean onRequestSuccess(final int requestCode,
			final String resultString, Object... extra) {
		// A detached page returns true without touching the dialog or the handler, so late
		// responses are ignored.
		if (!isPageActive()) {
			return true;
		}
		if (ObjectUtils.isNotNull(loadingDialog) && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Either the success code 2 or the failure code 3 is sent first, and code 5 always
		// follows.
		if (parseSuccess(resultString)) {
			handler.sendEmptyMessage(2);
		}else {
			handler.sendEmptyMessage(3);
		}
		handler.sendEmptyMessage(5);

		return true;
	}

	@Override
	public boolean onRequestError(final int requestCode,
			final String errorString, final VolleyError error,
			Object... extra) {
		if (!isPageActive()) {
			return true;
		}
		if (ObjectUtils.isNotNull(loadingDialog) && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Errors only dismiss the dialog here; any further reporting is left to the base class.
		return super.onRequestError(requestCode, errorString, error, extra);
	}

	// 上传头像文件，成功后保存返回的地址
	class UploadThread extends Thread {
		/**
		 * Only HTTP 200 counts as success; any other status, or a null response, sends code 0
		 * before returning false.
		 */
		private boolean checkResponse(final HttpResponse response) {
			boolean isSuccess = false;
			try {
				if (ObjectUtils.isNotNull(response)) {
					if (response.getStatusLine().getStatusCode() == 200) {
						isSuccess = true;
					} else {
						handler.sendEmptyMessage(0);
						Log.d("reponse",
								"发送失败:" + response.getStatusLine().toString());
					}
				} else {
					handler.sendEmptyMessage(0);
					Log.d("reponse", "服务器无响应！");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isSuccess;
		}

		@Override
		public void run() {
			try {
				File file = new File(avatarPath);
				String fileName = file.getName();
				final String qt = "1309";
				// Takes the text after the last dot, so "a.b.png" gives "png"; a name with no dot
				// gives lastIndexOf -1, so the whole name is used.
				String extname = fileName.substring(fileName.lastIndexOf(".") + 1);
				String url = ProjectConstants.Url.API_HOST + "?qt=%s&extname=%s";
				final String encrypt_qt = TeaCryptoHelper.encrypt(qt,
						"TEA_KEY_PLACEHOLDER");
				final String encrypt_extname = TeaCryptoHelper.encrypt(extname,
						"TEA_KEY_PLACEHOLDER");
				// The qt and extname values are encrypted and then URL-encoded, because the
				// encrypted text may hold characters that are not valid in a query string.
				final HttpPost httpPost = new HttpPost(String.format(url,
						URLEncoder.encode(encrypt_qt),
						URLEncoder.encode(encrypt_extname)));
				final String userAgent = RequestQueueManager
						.getUserAgent();
				httpPost.addHeader("User-Agent1", userAgent);

				FileInputStream fis = new FileInputStream(file);
				long size = file.length();
				// The whole file is read into one array sized from its length; onActivityResult
				// has already limited this to 524288 bytes.
				byte[] buff = new byte[(int) size];

				fis.read(buff);
				fis.close();

				HttpEntity myentity;
				myentity = new ByteArrayEntity(buff);
				httpPost.setEntity(myentity);

				HttpParams params = new BasicHttpParams();
				HttpClient client = new DefaultHttpClient(params);
				HttpResponse response = client.execute(httpPost);
				if (!checkResponse(response)) {
					return;
				}
				boolean success = false;
				String release = null;
				// The body is decrypted with the same key used for the query values before being
				// parsed as JSON with "data" and "success" fields.
				try {
					release = TeaCryptoHelper.decrypt(
							EntityUtils.toString(response.getEntity()),
							"TEA_KEY_PLACEHOLDER");
					Log.i("callBack",release);
					JSONObject json = new JSONObject(release);
					// logoUrl is assigned before success is read, so it holds the returned data
					// even when success turns out false.
					logoUrl = json.getString("data");

					success = json.getBoolean("success");

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Code 1 is sent only for a non-empty decrypted body with success true; a parse
				// exception leaves success false and sends code 0.
				if (ObjectUtils.isNotEmpty(release) && success) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(0);
				}
			} catch (FileNotFoundException e) {
				ErrorLogger.log(e.toString());
			} catch (IOException e) {
				ErrorLogger.log(e.toString());
				handler.sendEmptyMessage(0);
			} catch (IllegalArgumentException e) {
				ErrorLogger.log(e.toString());
			}
		}
	}

	/**
	 * Scales each axis separately, so aspect ratio is not kept: 400x200 gives factors 0.25 and
	 * 0.5, producing 100x100. Returns null if scaling throws.
	 */
	private Bitmap scaleBitmap(final Bitmap bitmap_original, final int width,
			final int height) {
		try {
			Bitmap bitmap = null;
			int bmpWidht = bitmap_original.getWidth();
			int bmpHeight = bitmap_original.getHeight();

			Matrix matrix = new Matrix();
			float scaleWidht = ((float) width / bmpWidht);
			float scaleHeight = ((float) height / bmpHeight);
			matrix.postScale(scaleWidht, scaleHeight);
			bitmap = Bitmap.createBitmap(bitmap_original, 0, 0, bmpWidht,
					bmpHeight, matrix, true);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 
	 * 获取图片的路径
	 * 
	 * @param context
	 * The context.
	 * 
	 * @param uri
	 * The Uri to query.
	 */
	@SuppressLint("NewApi")
	private String getFilePath(final Context context, final Uri uri) {

		// Both stay null unless the media-document branch sets them, so the plain content branch
		// queries without a filter.
		String selection = null;
		String[] selectionArgs = null;
		Uri uri_temp;
		String filePath = null;
		// Uri is different in versions after KITKAT (Android 4.4), we need
		// to deal with different Uris.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// A document id such as "primary:DCIM/a.jpg" splits into "primary" and
				// "DCIM/a.jpg", giving the external storage directory plus "/DCIM/a.jpg"; other
				// volumes leave filePath null.
				final String[] split = docId.split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					filePath = Environment.getExternalStorageDirectory() + "/"
							+ split[1];
				}
			} else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);

				// The download document id must be numeric for Long.valueOf; it is appended to the
				// public downloads content URI to query its _data column.
				uri_temp = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(id));
				filePath = getDataColumn(context, uri_temp, null, null);
			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// An id such as "image:42" picks the images table and queries the row with _id 42;
				// an unknown type leaves uri_temp null.
				final String[] split = docId.split(":");
				final String type = split[0];

				uri_temp = null;
				if ("image".equals(type)) {
					uri_temp = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					uri_temp = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					uri_temp = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				selection = "_id=?";
				selectionArgs = new String[] { split[1] };
				filePath = getDataColumn(context, uri_temp, selection,
						selectionArgs);
			}
		}

		else if ("content".equalsIgnoreCase(uri.getScheme())) {
			if (isGooglePhotosUri(uri)) {
				// For this authority the last path segment is returned directly as the path,
				// without a query.
				filePath = uri.getLastPathSegment();
			} else {
				filePath = getDataColumn(context, uri, selection, selectionArgs);
			}
		}

		else if ("file".equalsIgnoreCase(uri.getScheme())) {
			// A file URI already carries the filesystem path.
			filePath = uri.getPath();
		}

		// Null when no branch matched or the lookup found nothing, which onActivityResult reports
		// as a failed avatar pick.
		return filePath;
	}

	/**
	 * 
	 * 
	 * @param uri
	 * The Uri to check.
	 * 
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	private boolean isExternalStorageDocument(final Uri uri) {
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());
	}

	/**
	 * 
	 * @param uri
	 * The Uri to check.
	 * 
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	private boolean isDownloadsDocument(final Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	/**
	 * 
	 * @param uri
	 * The Uri to check.
	 * 
	 * @return Whether the Uri authority is MediaProvider.
	 */
	private boolean isMediaDocument(final Uri uri) {
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}

	/**
	 * 
	 * @param uri
	 * The Uri to check.
	 * 
	 * @return Whether the Uri authority is Google Photos.
	 */
	private boolean isGooglePhotosUri(final Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());
	}

	/**
	 * Get the value of the data column for this Uri. This is useful for
	 * MediaStore Uris, and other file-based ContentProviders.
	 * 
	 * @param context
	 * The context.
	 * 
	 * @param uri
	 * The Uri to query.
	 * 
	 * @param selection
	 * (Optional) Filter used in the query.
	 * 
	 * @param selectionArgs
	 * (Optional) Selection arguments used in the query.
	 * 
	 * @return The value of the _data column, which is typically a file path.
	 */
	private String getDataColumn(final Context context, final Uri uri,
			final String selection, final String[] selectionArgs) {

		// Reads only the first row's _data column and returns null for a null cursor or an empty
		// result; the finally block closes the cursor on every path, including early returns.
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };

		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor == null) {
				return null;
			}
			if (cursor.moveToFirst()) {
				final int column_index = cursor
						.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.imb_add_avater:
			pickImage(ProjectConstants.RequestCode.USER_AVATER);
			break;
		case R.id.imb_add_qr:
			pickImage(ProjectConstants.RequestCode.QR_PIC);
			break;
		// Checks run in a fixed order and the first failure shows its hint and stops, so only one
		// message appears per tap; the web field is never checked.
		case R.id.btn_submit:
			if (isBlank(nicknameInput.getText().toString())) {
				ToastUtils.show(R.string.hint_with_out_nickname);
				return;
			}
			if (isBlank(publicAccountInput.getText().toString())) {
				ToastUtils.show(R.string.hint_with_out_public_num);
				return;
			}
			if(isBlank(wxSystemInput.getText().toString())){
				ToastUtils.show(R.string.label_wxsystem);
				return;
			}
			if (ObjectUtils.isEmpty(avatarPath)) {
				ToastUtils.show(R.string.hint_with_out_user_avater);
				return;
			}
			if (ObjectUtils.isNull(qrUri)) {
				ToastUtils.show(R.string.hint_with_out_qr);
				return;
			}
			if (isBlank(keywordInput.getText().toString())) {
				ToastUtils.show(R.string.hint_with_out_keyword);
				return;
			}
			 if (isBlank(linkmanInput.getText().toString())) {
				 ToastUtils.show(R.string.label_qq_linkman);
				 return;
			 }
			 if (isBlank(qqInput.getText().toString())) {
				 ToastUtils.show(R.string.hint_with_out_qq_num);
				 return;
			 }
			 if (isBlank(emailInput.getText().toString())) {
				 ToastUtils.show(R.string.label_emial);
				 return;
			 }
			 if (isBlank(telInput.getText().toString())) {
				 ToastUtils.show(R.string.label_tel);
				 return;
			 }
			if (isBlank(descInput.getText().toString())) {
				ToastUtils.show(R.string.hint_with_out_desc);
				return;
			}
			// Counts characters of the untrimmed text: 101 characters are rejected while 100 pass.
			if(descInput.getText().toString().length()> 100){
				ToastUtils.show("内容不超过100字");
				return;
			}
			submitApplication();
			break;
		case R.id.btn_reset:
			resetForm();
			break;
		case R.id.txv_qr_helper:
			PageRouter.openQRHelper(getActivity(),
					"http://help.example/qrhelp.shtm");
			break;
		case R.id.txv_lable_friend:
			ChannelNavigator.openChannel(getActivity(), "爱看精选", 8492);
			break;
		case R.id.imb_back:
			goBack();
			break;
		default:
			break;
		}
	}

	/**
	 * Registers this fragment as the click listener for the back, helper, submit, reset, image and
	 * one-key-follow views, and fills the three spinners.
	 */
	private void initViews(final View v) {
		v.findViewById(R.id.imb_back).setOnClickListener(this);
		((TextView) v.findViewById(R.id.txv_back_title)).setText(getString(R.string.title_find_apply_include));
		v.findViewById(R.id.txv_qr_helper).setOnClickListener(this);
		v.findViewById(R.id.txv_lable_friend).setOnClickListener(this);
		Button btn_submit = (Button) v.findViewById(R.id.btn_submit);
		Button btn_reset = (Button) v.findViewById(R.id.btn_reset);
		TextView txv_qr_helper = (TextView) v.findViewById(R.id.txv_qr_helper);
		TextView txv_oneKeyFollow = (TextView) v.findViewById(R.id.txv_one_key_follow);
		qrButton = (ImageButton) v.findViewById(R.id.imb_add_qr);
		avatarButton = (ImageButton) v.findViewById(R.id.imb_add_avater);

		qrButton.setOnClickListener(this);
		avatarButton.setOnClickListener(this);
		categorySpinner = (Spinner) v.findViewById(R.id.spr_account_category);
		citySpinner = (Spinner) v.findViewById(R.id.spr_account_city);
		areaSpinner = (Spinner) v.findViewById(R.id.spr_account_area);

		descInput = (EditText) v.findViewById(R.id.edt_account_desc);
		keywordInput = (EditText) v.findViewById(R.id.edt_account_key_word);
		nicknameInput = (EditText) v.findViewById(R.id.edt_account_nickname);
		publicAccountInput = (EditText) v.findViewById(R.id.edt_public_account);
		qqInput = (EditText) v.findViewById(R.id.edt_qq_account);
		linkmanInput = (EditText) v.findViewById(R.id.edt_linkman);
		emailInput = (EditText) v.findViewById(R.id.edt_email_account);
		telInput = (EditText) v.findViewById(R.id.edt_tel_account);
		webInput = (EditText) v.findViewById(R.id.edt_web_account);
		wxSystemInput = (EditText) v.findViewById(R.id.edt_wxsystem_account);

		btn_submit.setOnClickListener(this);
		btn_reset.setOnClickListener(this);
		txv_qr_helper.setOnClickListener(this);
		 ((TextView) v.findViewById(R.id.txv_lable_friend)).setText(Html.fromHtml(getResources().getString(R.string.label_friend)));
		 String oneKeyFollowString =getString(R.string.label_one_key_follow); 
		 
		 SpannableString spanString =new SpannableString(oneKeyFollowString); 
		 // The span covers indices 1 through length-1, so the first and last characters stay
		 // plain; a six-character label underlines characters 1 to 4.
		 spanString.setSpan(new UnderlineSpan(),1,oneKeyFollowString.length() - 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE); //下划线 
		 spanString.setSpan(new ForegroundColorSpan(Color.BLUE),1,oneKeyFollowString.length() - 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);//字体颜色 
		 txv_oneKeyFollow.setText(spanString);
		 txv_oneKeyFollow.setOnClickListener(this);
		citySpinner.setOnItemSelectedListener(cityListener);
		areaSpinner.setOnItemSelectedListener(areaListener);
		
		channelAdapter = new ChannelAdapter(getActivity(),channelItems);
		categorySpinner.setAdapter(channelAdapter);
		categorySpinner.setSelection(0);
		cityAdapter  =new StringListAdapter(getActivity());
		areaAdapter = new StringListAdapter(getActivity());
		citySpinner.setAdapter(cityAdapter);
		// Loads province names, then the area list for the fixed default city, so both spinners
		// have content before any selection callback runs.
		cityAdapter.appendAll(locationParser.getProvinceNames());
		citySpinner.setSelection(0);
		areaSpinner.setAdapter(areaAdapter);
		areaAdapter.appendAll(locationParser.getCityNames("北京市"));
		areaSpinner.setSelection(0);

	}

	/**
	 * The flag becomes the request code, which onActivityResult uses to decide whether the picked
	 * image is the avatar or the QR code.
	 */
	private void pickImage(final int flag) {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, flag);
	}

	/**
	 * Null, empty and whitespace-only text all count as blank, so "   " is rejected like an empty
	 * field.
	 */
	private boolean isBlank(final String str) {
		if (ObjectUtils.isEmpty(str)
				|| ObjectUtils.isEmpty(str.trim())) {
			return true;
		}
		return false;
	}

	// 校验二维码与表单内容，然后提交收录申请
	private void submitApplication() {

		// The QR image is reloaded from qrUri rather than using the preview, because the preview
		// was scaled to 100x100 and may no longer decode.
		Bitmap bitmap = getBitmapFromUri(qrUri);
		if(ObjectUtils.isNull(bitmap)){
			ToastUtils.show(R.string.hint_please_submit_correct_qr);
			return;
		}
		String wxsystem = wxSystemInput.getText().toString().trim();
		String linkman = linkmanInput.getText().toString().trim();
		String email = emailInput.getText().toString().trim();
		String telephone = telInput.getText().toString().trim();
		String followurl = decodeQrCode(bitmap);
		String qq = qqInput.getText().toString().trim();
		String wechatid = publicAccountInput.getText().toString().trim();
		String wechatname = nicknameInput.getText().toString().trim();
		String tag = keywordInput.getText().toString().trim();
		
		int position = categorySpinner.getSelectedItemPosition();
		// Stays "0" if reading the selected channel throws a NullPointerException, so the request
		// is still sent.
		String categoryid = "0";
		
		try{
			categoryid = ((ChannelItemRespEntity)categorySpinner.getAdapter().getItem(position)).getId();
		}catch(NullPointerException e){
			ErrorLogger.log(e.toString());
		}
		String description = descInput.getText().toString().trim();
		if(!EventTracker.isValidEmail(email)){
			ToastUtils.show("邮箱格式不正确");
			return;
		}
		if(!EventTracker.isValidPhone(telephone)){
			ToastUtils.show("手机号码格式不正确");
			return;
		}
		// decodeQrCode returns an empty string when no QR code is found, which is caught here
		// before the prefix check.
		if(ObjectUtils.isEmpty((Object)followurl)){
			ToastUtils.show(R.string.hint_please_submit_correct_qr);
			return;
		}
		if(!followurl.startsWith("http://weixin.qq.com/r/")){
			ToastUtils.show(R.string.hint_please_submit_correct_qr);
			return;
		}
		// The dialog is built once and reused on later submits; onRequestSuccess and
		// onRequestError dismiss it.
		if (ObjectUtils.isNull(loadingDialog)) {
			loadingDialog = showLoadingDialog(getActivity(),
					R.string.label_submit_loading);
		} else if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		AskApplyReqEntity.Builder builder = new AskApplyReqEntity.Builder();
		builder.setCategoryid(categoryid);
		// The city id comes from defaultCity, not from the spinner's current selection.
		builder.setCity(locationParser.getCityId(defaultCity));
		builder.setDescription(description);
		builder.setEmail(email);
		builder.setFollowurl(followurl);
		builder.setLinkman(linkman);
		builder.setLogourl(logoUrl);
		builder.setMobilenumber(telephone);
		builder.setQqnumber(qq);
		// Site URL, source id and type are fixed values, not taken from the form.
		builder.setSiteurl("http://www.www.com");
		builder.setSourceid("1");
		builder.setTag(tag);
		builder.setType(1);
		builder.setWxaccount(wechatid);
		builder.setWxalias(wechatname);
		builder.setWxsyscode(wxsystem);
		// Passing this as listener routes the server reply to onRequestSuccess or onRequestError.
		new RequestBuilder().setRequest(new AskApplyRequest(builder.getAskApplyReqEntity())).setListener(this).execute();
	}
	

	/**
	 * Returns an empty string when ZXing finds no code or fails its checksum or format checks, so
	 * callers test for emptiness, not null.
	 */
	private String decodeQrCode(final Bitmap histogram) {
		String retVal = "";
		Hashtable hints = new Hashtable();
		hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码
		BitmapLuminanceSource source = new BitmapLuminanceSource(histogram);
		BinaryBitmap mBinaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader mQRCodeReader = new QRCodeReader();
		try {
			retVal = mQRCodeReader.decode(mBinaryBitmap, hints).getText();
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (ChecksumException e) {
			e.printStackTrace();
		} catch (FormatException e) {
			e.printStackTrace();
		}
		return retVal;
	}

	// 清空表单并恢复默认图片
	final void resetForm() {
		// Only the category spinner is reset; the city and area spinners keep their selections.
		categorySpinner.setSelection(0);
		descInput.setText("");
		keywordInput.setText("");
		nicknameInput.setText("");
		publicAccountInput.setText("");
		qqInput.setText("");
		linkmanInput.setText("");
		emailInput.setText("");
		telInput.setText("");
		webInput.setText("");
		wxSystemInput.setText("");
		// Default images are chosen to match the current night mode.
		if (NightModeHelper.isNightMode()) {
			qrButton.setImageResource(R.drawable.btn_add_qr_night);
			avatarButton.setImageResource(R.drawable.btn_add_user_avater_night);
		} else {
			avatarButton.setImageResource(R.drawable.btn_add_user_avater);
			qrButton.setImageResource(R.drawable.btn_add_qr);
		}
		// Clearing both forces the user to pick new images before submit passes its checks;
		// logoUrl is left unchanged.
		qrUri = null;
		avatarPath = null;
	}

	/**
	 * Returns null for a null activity; otherwise it builds a dialog holding a single styled
	 * TextView and shows it at once.
	 */
	private Dialog showLoadingDialog(final Activity context, final int message) {
		Dialog dialog = null;
		if (ObjectUtils.isNull(context)) {
			return null;
		}

		dialog = new Dialog(context, R.style.dialog_style_image_pic);

		TextView textView = new TextView(context);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		textView.setTextSize(14f);
		textView.setBackgroundResource(R.drawable.bg_half_transparent);
		textView.setTextColor(context.getResources().getColor(
				android.R.color.white));
		textView.setText(message);
		textView.setPadding(32, 16, 32, 16);

		dialog.setContentView(textView);
		dialog.getWindow().setWindowAnimations(R.anim.slide_in_from_bottom);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
		return dialog;
	}

	/**
	 * 解析提交状态
	 * 
	 * @param jsonResponse
	 * @return
	 */
	private boolean parseSuccess(final String jsonResponse) {
		try {
			JSONObject json = new JSONObject(jsonResponse);
			// optBoolean gives false when "success" is missing, and malformed JSON is caught
			// below, so both count as failure.
			return json.optBoolean("success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
