/*
 * Implements a form screen for applying to have a public account listed. The category spinner is
 * filled from a cached channel list, keeping only channels of type 1. The city and area spinners
 * are filled from a location XML file in the app assets. The user picks a QR image and an avatar
 * through the system picker, and the avatar is size-checked and uploaded on a background thread
 * that stores the returned logo address in logoUrl. On submit, the fields are checked in a fixed
 * order, the QR image is decoded with ZXing, and an AskApplyReqEntity is sent through
 * RequestBuilder. Upload and submit outcomes are posted to handler as numeric message codes.
 */
package com.bradavia.android.topnews.ui.frg;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.ChannelAdapter2;
import com.bradavia.android.topnews.adapter.CityAdapter;
import com.bradavia.android.topnews.cache.manager.CacheDataV2Manager;
import com.bradavia.android.topnews.constants.ProjectConstants;
import com.bradavia.android.topnews.entity.req.AskApplyReqEntity;
import com.bradavia.android.topnews.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.topnews.impl.CacheCallBackImpl;
import com.bradavia.android.topnews.log.LogHelper;
import com.bradavia.android.topnews.qrcode.BitmapLuminanceSource;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.AskApplyRequest;
import com.bradavia.android.topnews.shake.ArticleNavigator;
import com.bradavia.android.topnews.shake.AttentionHelper;
import com.bradavia.android.topnews.shake.CommonParams;
import com.bradavia.android.topnews.shake.CryptoUtil;
import com.bradavia.android.topnews.shake.LocationHelper;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.bradavia.android.topnews.util.DateUtils;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ToastHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 微信公众帐号推荐
 * 
 */
public class FindApplyIncludeFragment extends BaseFragment implements
        View.OnClickListener, CacheCallBackImpl {

    /**
     * Request code for the QR image picker; onActivityResult uses it to route the picked image to
     * the QR preview and qrUri.
     */
    private static final int REQCODE_ADD_QR = 1000;
    /**
     * Request code for the avatar picker; onActivityResult uses it to resolve a file path, check
     * the file size and start the upload.
     */
    private static final int REQCODE_ADD_AVATER = 1001;

    /**
     * Key used by UploadThread both to encrypt the query parameters it sends and to decrypt the
     * response body it receives.
     */
    private static final String CRYPTO_KEY = "YOUR_CRYPTO_KEY";

    private ImageButton qrButton;
    ImageButton avatarButton;
    private Spinner categorySpinner;
    private Spinner citySpinner;
    Spinner areaSpinner;

    ChannelAdapter2 channelAdapter;
    CityAdapter cityAdapter;
    CityAdapter areaAdapter;

    /**
     * City name passed to locationHelper.getCityCode when the request is built in
     * submitApplication.
     */
    String defaultCity = "北京市";

    // 表单元素
    // 二维码Uri、头像图片地址、描述、关键词、昵称、公共帐号、qq号码、联系人、邮箱、电话、城市、查询码、所属频道
    // logo 网址
    private Uri qrUri;
    /**
     * File-system path of the chosen avatar; UploadThread reads the file from it, and the submit
     * check treats null or "" as no avatar chosen.
     */
    String avatarPath;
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

    /**
     * Written by UploadThread from the "data" field of the upload response and sent as the logo
     * address in submitApplication; it stays null until an upload response parses.
     */
    private String logoUrl;

    /**
     * Backing list shared with channelAdapter; onCacheResult refills it in place so the adapter
     * sees the new items.
     */
    List<ChannelItemRespEntity> channelList = new ArrayList<ChannelItemRespEntity>();

    /**
     * Created lazily on the first submit and reused on later ones; both request callbacks dismiss
     * it if it is showing.
     */
    private Dialog loadingDialog;

    /**
     * Listener objects are built with a reference to this fragment and attached to the city and
     * area spinners in initViews.
     */
    private AdapterView.OnItemSelectedListener cityListener = new CityItemSelectedListener(this);

    private AdapterView.OnItemSelectedListener areaListener = new AreaItemSelectedListener(this);

    /**
     * Receives result codes from the upload thread (0 for failure, 1 for success) and from the
     * submit callbacks (2, 3 and then 5).
     */
    private Handler handler = new ResultHandler(this);

    /**
     * Built in onCreate from the bundled location file; initViews reads cities and areas from it,
     * so if the asset fails to open it stays null.
     */
    LocationHelper locationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        try {
            // The stream is passed to LocationHelper and not closed here.
            InputStream is = getActivity().getAssets().open("file/location.xml");
            locationHelper = new LocationHelper(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(
                R.layout.frg_find_apply_include, container,
                false);
        return contentView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // initViews must run first, because onCacheResult calls notifyDataSetChanged on
        // channelAdapter, which initViews creates.
        CacheDataV2Manager.loadCache(getActivity(), getTagName(), this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getDefaultTag() {
        // Returned as this fragment's default tag for the base class.
        return "KEY_CHANNEL_LSIT";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCacheResult(String data, String tag, boolean isCache) {
        // Gson needs an anonymous TypeToken subclass to keep the generic List element type at
        // runtime.
        Type listType = new TypeToken<List<ChannelItemRespEntity>>() {
        }.getType();
        List<ChannelItemRespEntity> channelList = (List<ChannelItemRespEntity>) JsonUtils
                .fromJson(data, listType);
        // The list is cleared before the type-1 channels are added, so each callback with data
        // replaces them. The local list shadows the field, hence this.channelList.
        if (Helper.isNotEmpty(channelList)) {
            // 过滤掉注册渠道
            List<ChannelItemRespEntity> tempList = new ArrayList<ChannelItemRespEntity>();
            // Only channels whose type is 1 are kept, so for example types [1, 2, 1] leave two
            // channels.
            for (ChannelItemRespEntity channel : channelList) {
                if (channel.getType() == 1) {
                    tempList.add(channel);
                }
            }
            // If no type-1 channel is present, the current list and spinner are left unchanged
            // rather than emptied.
            if (Helper.isNotEmpty(tempList)) {
                this.channelList.clear();
                this.channelList.addAll(tempList);
                channelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Decodes the full image behind a content URI; any failure, such as a missing or non-image
     * stream, is logged and yields null.
     */
    private Bitmap loadBitmap(Uri uri) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the previous QR or avatar selection stays in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQCODE_ADD_QR:
                    // qrUri is stored even when the preview fails to decode; submitApplication
                    // decodes it again and rejects it then.
                    qrUri = data.getData();
                    Bitmap bitmap = loadBitmap(qrUri);
                    if (Helper.isNotNull(bitmap)) {
                        // The preview is forced to 100x100, so a non-square image is stretched
                        // rather than cropped.
                        bitmap = scaleBitmap(bitmap, 100, 100);
                        qrButton.setImageBitmap(bitmap);
                    }
                    break;
                case REQCODE_ADD_AVATER:
                    Uri uri = data.getData();
                    if (Helper.isNotNull(uri)) {
                        // The path is needed because the upload reads raw bytes from a file; a URI
                        // the resolver cannot map leaves it null.
                        avatarPath = getRealPathFromUri(getActivity(), uri);
                    }
                    bitmap = loadBitmap(uri);
                    if (Helper.isNotNull(bitmap)) {
                        bitmap = scaleBitmap(bitmap, 100, 100);
                        avatarButton.setImageBitmap(bitmap);
                    }
                    // Both a preview and a path are required before the size check, since the size
                    // check and the upload read the file by path.
                    if (Helper.isEmpty(bitmap) || Helper.isEmpty((Object) avatarPath)) {
                        Toast.makeText(getActivity(), "头像选取失败", Toast.LENGTH_SHORT).show();
                    } else if (new File(avatarPath).length() > 1024 * 512) {
                        ToastHelper.show("上传的头像大于512kb");
                        // Clearing to "" makes the submit check report a missing avatar, and the
                        // cleared preview keeps the screen consistent with that.
                        avatarPath = "";
                        avatarButton.setImageBitmap(null);
                    } else {
                        // The upload runs off the main thread because it does blocking network
                        // I/O; its result comes back only through handler messages.
                        new UploadThread().start();
                    }
                    break;
            }
        }
    }

    /**
     * 头像上传线程
     */
    class UploadThread extends Thread {
        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            // Sends the avatar file's bytes as the raw POST body. The file extension and a fixed
            // request code go in the query string, each encrypted with CRYPTO_KEY and then
            // URL-encoded. The encrypted response is parsed for "data" and "success".
            File file = null;
            try {
                file = new File(avatarPath);
                String fileName = file.getName();
                // The extension is everything after the last dot, so "a.b.jpg" gives "jpg", and a
                // name with no dot gives the whole name, because lastIndexOf returns -1 and
                // substring starts at 0.
                String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                String url = ProjectConstants.Url.API_HOST + "?qt=%s&extname=%s";
                String qt = CryptoUtil.encrypt("1309", CRYPTO_KEY);
                String extLabel = CryptoUtil.encrypt(extension, CRYPTO_KEY);
                url = String.format(url, URLEncoder.encode(qt), URLEncoder.encode(extLabel));
                HttpPost httpPost = new HttpPost(url);

                // Every common header from CommonParams is copied onto the request before it is
                // sent.
                Map<String, String> commonHeaders = CommonParams.getHeaders();
                for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
                    httpPost.addHeader(entry.getKey(), entry.getValue());
                }

                FileInputStream inputStream = new FileInputStream(file);
                // Sizing the buffer from file.length() assumes the length fits an int, which the
                // 512 KB cap in onActivityResult keeps true.
                byte[] data = new byte[(int) file.length()];
                // A single read call fills the buffer with whatever the stream returns in one
                // call, and the length read is not checked.
                inputStream.read(data);
                inputStream.close();
                ByteArrayEntity byteArrayEntity = new ByteArrayEntity(data);
                httpPost.setEntity(byteArrayEntity);
                BasicHttpParams params = new BasicHttpParams();
                HttpClient httpClient2 = new DefaultHttpClient(params);
                HttpResponse response = httpClient2.execute(httpPost);
                // For a null or non-200 response, isResponseOk has already posted failure code 0,
                // so only the 200 case posts here.
                if (isResponseOk(response)) {
                    String callBack = null;
                    boolean success = false;
                    try {
                        callBack = CryptoUtil.decrypt(EntityUtils.toString(response
                                .getEntity()), CRYPTO_KEY);
                        Log.i("callBack", callBack);
                        JSONObject object = new JSONObject(callBack);
                        // logoUrl is assigned before "success" is read, so a response with success
                        // false still overwrites it.
                        logoUrl = object.getString("data");
                        success = object.getBoolean("success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Code 1 needs both a decrypted body and success true; a decrypt or JSON error
                    // leaves success false and so posts 0.
                    if (Helper.isNotEmpty((Object) callBack) && success) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            } catch (FileNotFoundException e) {
                LogHelper.log(e.toString());
            } catch (IOException e) {
                LogHelper.log(e.toString());
                handler.sendEmptyMessage(0);
            } catch (IllegalArgumentException e) {
                LogHelper.log(e.toString());
            }
        }

        /**
         * Returns true only for HTTP status 200; for a null response or any other status it posts
         * failure code 0 itself before returning false.
         */
        private boolean isResponseOk(HttpResponse httpResponse) {
            boolean isSuccess = false;
            try {
                if (Helper.isNotNull(httpResponse)) {
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        isSuccess = true;
                    } else {
                        handler.sendEmptyMessage(0);
                        Log.d("reponse", "发送失败:"
                                + httpResponse.getStatusLine().toString());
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
    }

    @Override
    public boolean onRequestSuccess(int reqCode, String response,
                                    Object... tag) {
        // The dialog may be null if createLoadingDialog had no activity, hence the null check
        // before dismiss.
        if (Helper.isNotNull(loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Code 2 or 3 reports whether the reply JSON has success true, and code 5 is always posted
        // after it, in that order.
        if (isSuccessResponse(response))
            handler.sendEmptyMessage(2);
        else
            handler.sendEmptyMessage(3);
        handler.sendEmptyMessage(5);
        // Returning true tells the caller this callback handled the response.
        return true;
    }

    @Override
    public boolean onRequestFailure(int reqCode, String errCode,
                                    VolleyError volleyError, Object... tag) {
        // The dialog is dismissed first; error reporting is left to the base class implementation.
        if (Helper.isNotNull(loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        return super.onRequestFailure(reqCode, errCode, volleyError, tag);
    }

    /**
     * Scales the x and y axes separately to reach width by height. For example, 400x200 to 100x100
     * gives sx = 0.25 and sy = 0.5, so the aspect ratio is not kept. It returns null if creating
     * the bitmap throws.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap newbitmap = null;
        try {
            // 获得图片的宽高
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // 计算缩放比例
            float sx = (float) width / bitmapWidth;
            float sy = (float) height / bitmapHeight;

            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy); // 长和宽放大缩小的比例
            // createBitmap applies the matrix to the whole source rectangle, with filtering
            // enabled for smoother scaling.
            newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
                    bitmapHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newbitmap;
    }

    @SuppressLint("NewApi")
    private String getRealPathFromUri(Context context, Uri uri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        Uri mUri = null;
        if (sdkVersion >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {// ExternalStorageProvider
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                // A document id such as "primary:DCIM/a.jpg" splits into "primary" and
                // "DCIM/a.jpg", giving the external storage root plus "/DCIM/a.jpg".
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/"
                            + split[1];
                }
            } else if (isDownloadsDocument(uri)) {// DownloadsProvider
                String id = DocumentsContract.getDocumentId(uri);
                // For downloads, the document id is taken as a numeric row id and appended to the
                // public downloads URI before querying its data column; a non-numeric id throws
                // NumberFormatException.
                uri = ContentUris.withAppendedId(Uri
                                .parse("content://downloads/public_downloads"),
                        Long.valueOf(id));
                String path = getDataColumn(context, uri, null, null);
                return path;
            } else if (isMediaDocument(uri)) {// MediaProvider
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                // A media document id such as "image:42" selects the images table and queries the
                // row whose _ID is 42.
                if ("image".equals(type)) {
                    mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = new String[]{split[1]};
                String path = getDataColumn(context, mUri, selection,
                        selectionArgs);
                return path;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For this photos provider authority, the last path segment of the URI is returned as
            // the path without querying.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            String path = getDataColumn(context, uri, null, null);
            return path;
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri
                .getAuthority());
    }

    private boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri
                .getAuthority());
    }

    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri
                .getAuthority());
    }

    private boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri
                .getAuthority());
    }

    /**
     * Queries only the "_data" column and returns its value from the first row. It returns null
     * when the resolver returns no cursor or no rows, and the finally block closes the cursor on
     * every path.
     */
    private String getDataColumn(Context context, Uri uri,
                                 String selection, String[] selectionArgs) {
        final String column = "_data";
        final String[] projection = {column};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver()
                    .query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            } else if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider does not expose "_data", and that
                // exception reaches the caller.
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                String result = cursor.getString(columnIndex);
                return result;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();// 用于获取点击子控件的ID
        switch (id) {
            case R.id.imb_add_qr:// 添加二维码
                // The request code passed here decides which branch of onActivityResult handles
                // the picked image.
                startImagePick(REQCODE_ADD_QR);
                break;
            case R.id.imb_add_avater:
                startImagePick(REQCODE_ADD_AVATER);
                break;
            case R.id.txv_qr_helper:// 获取二维码帮助信息
                ArticleNavigator.openUrl(getActivity(), "http://help.example/qrhelp.html");
                break;
            case R.id.btn_submit:
                // The fields are checked in a fixed order, and only the first failure is shown as
                // a toast. The description limit is more than 100 characters of untrimmed text.
                // The email, phone and QR content are checked later in submitApplication.
                if (isBlankText(nicknameInput.getText().toString()))
                    ToastHelper.show(R.string.hint_with_out_nickname);
                else if (isBlankText(publicAccountInput.getText().toString()))
                    ToastHelper.show(R.string.hint_with_out_public_num);
                else if (isBlankText(wxSystemInput.getText().toString()))
                    ToastHelper.show(R.string.label_wxsystem);
                else if (Helper.isEmpty((Object) avatarPath))
                    ToastHelper.show(R.string.hint_with_out_user_avater);
                else if (Helper.isNull(qrUri))
                    ToastHelper.show(R.string.hint_with_out_qr);
                else if (isBlankText(keywordInput.getText().toString()))
                    ToastHelper.show(R.string.hint_with_out_keyword);
                else if (isBlankText(linkmanInput.getText().toString()))
                    ToastHelper.show(R.string.label_qq_linkman);
                else if (isBlankText(qqInput.getText().toString()))
                    ToastHelper.show(R.string.hint_with_out_qq_num);
                else if (isBlankText(emailInput.getText().toString()))
                    ToastHelper.show(R.string.label_emial);
                else if (isBlankText(telInput.getText().toString()))
                    ToastHelper.show(R.string.label_tel);
                else if (isBlankText(descInput.getText().toString()))
                    ToastHelper.show(R.string.hint_with_out_desc);
                else if (descInput.getText().toString().length() > 100) {
                    ToastHelper.show("内容不超过100字");
                } else {
                    submitApplication();
                }
                break;
            case R.id.btn_reset:// 重置表单
                resetForm();
                break;
            case R.id.txv_lable_friend:
                AttentionHelper.follow(getActivity(), "示例公众号", 8492);
                break;
            case R.id.imb_back:
                finishActivity();
                break;
        }
    }

    private void initViews(View view) {
        view.findViewById(R.id.imb_back).setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.txv_back_title);
        title.setText(getString(R.string.title_find_apply_include));

        view.findViewById(R.id.txv_qr_helper).setOnClickListener(this);
        view.findViewById(R.id.txv_lable_friend).setOnClickListener(this);
        Button submitBtn = (Button) view.findViewById(R.id.btn_submit);// 提交
        Button resetBtn = (Button) view.findViewById(R.id.btn_reset);// 重置
        TextView helpInfo = (TextView) view
                .findViewById(R.id.txv_qr_helper);// 获取二维码帮助信息
        TextView followFriend = (TextView) view.findViewById(R.id.txv_one_key_follow);
        qrButton = (ImageButton) view.findViewById(R.id.imb_add_qr);// 添加二维码
        avatarButton = (ImageButton) view.findViewById(R.id.imb_add_avater);// 添加头像
        categorySpinner = (Spinner) view.findViewById(R.id.spr_account_category);// 选择分类
        citySpinner = (Spinner) view.findViewById(R.id.spr_account_city);// 选择城市
        areaSpinner = (Spinner) view.findViewById(R.id.spr_account_area);// 选择区县
        descInput = (EditText) view.findViewById(R.id.edt_account_desc);// 备注
        keywordInput = (EditText) view.findViewById(R.id.edt_account_key_word);// 搜索词
        nicknameInput = (EditText) view.findViewById(R.id.edt_account_nickname);// 昵称
        publicAccountInput = (EditText) view.findViewById(R.id.edt_public_account);// 微信号
        qqInput = (EditText) view.findViewById(R.id.edt_qq_account);// QQ号
        linkmanInput = (EditText) view.findViewById(R.id.edt_linkman);// 联系人
        emailInput = (EditText) view.findViewById(R.id.edt_email_account);// 邮箱
        telInput = (EditText) view.findViewById(R.id.edt_tel_account);// 电话
        webInput = (EditText) view.findViewById(R.id.edt_web_account);// 网址
        wxSystemInput = (EditText) view.findViewById(R.id.edt_wxsystem_account);// 微信系统


        TextView txv_lable_friend = (TextView) view.findViewById(R.id.txv_lable_friend);
        // The label string is parsed as HTML, so markup inside the resource is rendered.
        txv_lable_friend.setText(Html.fromHtml(getResources().getString(R.string.label_friend)));
        String label = getString(R.string.label_one_key_follow);
        SpannableString style = new SpannableString(label);
        // The underline and color cover indices 1 to length - 2, skipping the first and last
        // characters. For example, a 6-character label is styled at indices 1 through 4. The label
        // needs at least two characters, or the end falls before the start.
        style.setSpan(new UnderlineSpan(), 1, label.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//下划线
        int color = Color.BLUE;
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(color);
        style.setSpan(foreSpan, 1, label.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//前景颜色

        followFriend.setText(style);

        qrButton.setOnClickListener(this);
        avatarButton.setOnClickListener(this);
        helpInfo.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        followFriend.setOnClickListener(this);

        // Listeners are attached before the adapters and initial selections are set, so they may
        // fire for the initial selection.
        citySpinner.setOnItemSelectedListener(cityListener);
        areaSpinner.setOnItemSelectedListener(areaListener);

        // The adapter wraps the same list object that onCacheResult refills, which is why a notify
        // call is enough to refresh it.
        channelAdapter = new ChannelAdapter2(getActivity(), channelList);
        categorySpinner.setAdapter(channelAdapter);
        categorySpinner.setSelection(0);

        cityAdapter = new CityAdapter(getActivity());
        areaAdapter = new CityAdapter(getActivity());
        citySpinner.setAdapter(cityAdapter);
        cityAdapter.setItems(locationHelper.getCities());
        citySpinner.setSelection(0);
        areaSpinner.setAdapter(areaAdapter);
        // The area list starts with the areas of a fixed city name, matching the initial value of
        // defaultCity.
        areaAdapter.setItems(locationHelper.getAreas("北京市"));
        areaSpinner.setSelection(0);
    }

    // 触发相册事件
    private void startImagePick(int resCode) {
        // ACTION_GET_CONTENT with an image MIME type lets any installed picker return a content
        // URI, which onActivityResult then receives.
        Intent it = new Intent();
        it.setType("image/*");
        it.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(it, resCode);
    }

    private boolean isBlankText(String input) {
        // Null, empty and whitespace-only strings all count as blank; trim runs only after the
        // null check has passed.
        return Helper.isEmpty((Object) input) || Helper.isEmpty((Object) input.trim());
    }

    // 提交请求
    private void submitApplication() {
        // The QR image is decoded again from qrUri at submit time rather than reusing the preview,
        // because the preview was scaled down to 100x100.
        Bitmap resultBitmap = loadBitmap(qrUri);
        if (Helper.isNull(resultBitmap)) {
            ToastHelper.show(R.string.hint_please_submit_correct_qr);
            return;
        }
        String wxsyscode = wxSystemInput.getText().toString().trim();
        String linkman = linkmanInput.getText().toString().trim();
        String emial = emailInput.getText().toString().trim();
        String mobile = telInput.getText().toString().trim();
        String followurl = recognizeQrCode(resultBitmap);
        String qq = qqInput.getText().toString().trim();
        String wechat = publicAccountInput.getText().toString().trim();
        String wxalias = nicknameInput.getText().toString().trim();
        String tag = keywordInput.getText().toString().trim();
        int position = categorySpinner.getSelectedItemPosition();
        // The selected channel's id becomes the category id; this assumes the adapter returns
        // ChannelItemRespEntity items and that one is selected.
        String channelId = ((ChannelItemRespEntity) categorySpinner.getAdapter().getItem(position)).getId();
        categorySpinner.getAdapter().getItem(position);
        String description = descInput.getText().toString().trim();
        // The email is checked before the phone and the QR link, so only the first failure is
        // reported.
        if (!DateUtils.isEmail(emial)) {
            ToastHelper.show("邮箱格式不正确");
            return;
        }
        if (!DateUtils.isMobile(mobile)) {
            ToastHelper.show("手机号码格式不正确");
            return;
        }
        if (Helper.isEmpty((Object) followurl)) {
            ToastHelper.show(R.string.hint_please_submit_correct_qr);
            return;
        } else {
            // A decoded QR text is accepted only if it starts with the expected follow-link
            // prefix; any other text, such as a plain URL, is rejected.
            if (!followurl.startsWith("http://weixin.qq.com/r/")) {
                ToastHelper.show(R.string.hint_please_submit_correct_qr);
                return;
            }
        }

        // createLoadingDialog already shows the dialog it builds, so only an existing, hidden
        // dialog needs show() here.
        if (Helper.isNull(loadingDialog)) {
            loadingDialog = createLoadingDialog(getActivity(),
                    R.string.label_submit_loading);
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        /**
         * 执行请求动作
         */
        AskApplyReqEntity.Builder builder = new AskApplyReqEntity.Builder();
        builder.setCategoryid(channelId);
        builder.setCity(locationHelper.getCityCode(defaultCity));
        builder.setDescription(description);
        builder.setEmail(emial);
        builder.setFollowurl(followurl);
        builder.setLinkman(linkman);
        builder.setLogourl(logoUrl);
        builder.setMobilenumber(mobile);
        builder.setQqnumber(qq);
        builder.setSiteurl("http://www.www.com");
        builder.setSourceid("1");
        builder.setTag(tag);
        builder.setType(1);
        builder.setWxaccount(wechat);
        builder.setWxalias(wxalias);
        builder.setWxsyscode(wxsyscode);

        // The request sends this fragment as its callback, so the result arrives in
        // onRequestSuccess or onRequestFailure.
        AskApplyReqEntity reqEntity = builder.getAskApplyReqEntity();
        new RequestBuilder().setRequest(new AskApplyRequest(reqEntity)).setCallback(this).execute();
    }

    /**
     * Decodes a single QR code from the bitmap using a hybrid binarizer with UTF-8 as the
     * character set hint. It returns "" when no code is found or the checksum or format check
     * fails, and the caller treats "" as an invalid QR.
     */
    private String recognizeQrCode(Bitmap bitmap) {
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        BitmapLuminanceSource luminanceSource = new BitmapLuminanceSource(
                bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(luminanceSource));
        com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
        try {
            return reader.decode(binaryBitmap, hints).getText();
        } catch (com.google.zxing.NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Clears every text input and both image previews and resets the category spinner to its first
     * item. It also nulls qrUri and avatarPath so the submit checks ask for both again. The city
     * and area spinners keep their current selections.
     */
    final void resetForm() {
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
        avatarButton.setImageResource(R.drawable.btn_add_user_avater);
        qrButton.setImageResource(R.drawable.btn_add_qr);
        qrUri = null;
        avatarPath = null;
    }

    /**
     * Builds a dialog containing a single padded white text message, centered with a slide-in
     * animation, and shows it before returning it. It returns null without a dialog when the
     * activity is null.
     */
    private Dialog createLoadingDialog(Activity activity, int resID) {
        if (Helper.isNull(activity)) {
            return null;
        }
        Dialog dialogAddImage = new Dialog(activity,
                R.style.dialog_style_image_pic);
        TextView tvMsg = new TextView(activity);
        tvMsg.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        tvMsg.setTextSize(14);
        tvMsg.setBackgroundResource(R.drawable.bg_half_transparent);
        tvMsg.setTextColor(activity.getResources().getColor(
                android.R.color.white));
        tvMsg.setText(resID);
        tvMsg.setPadding(32, 16, 32, 16);
        dialogAddImage.setContentView(tvMsg);
        Window window = dialogAddImage.getWindow();
        window.setWindowAnimations(R.anim.slide_in_from_bottom);
        window.setGravity(Gravity.CENTER);
        dialogAddImage.show();
        return dialogAddImage;
    }

    /**
     * Reads the top-level "success" flag. A missing flag gives false, and text that cannot be
     * parsed as JSON is logged and also gives false.
     */
    private boolean isSuccessResponse(String json) {
        boolean isSuccess = false;
        try {
            isSuccess = new JSONObject(json).optBoolean("success", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
}
