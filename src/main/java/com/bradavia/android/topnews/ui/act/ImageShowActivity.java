package com.bradavia.android.topnews.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.ImagePagerAdapter;
import com.bradavia.android.topnews.log.Logger;
import com.bradavia.android.topnews.request.ImageCache;
import com.bradavia.android.topnews.widget.CatchExceptionViewPager;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 图片展示页面
 */
public class ImageShowActivity extends Activity implements ImagePagerAdapter.ActionListener {
	
	private CatchExceptionViewPager viewPager;                 //ViewPager
	private ImagePagerAdapter imageAdapter;                    //ViewPager适配器
	ArrayList<String> imageInfos ;                             //图片列表
	private ImageView downloadButton;                          //下载按钮
	TextView pageNumberView;                                   //页码
	private int currentIndex;                                  //当前ViewPager选中位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_show);
		//绑定控件
		bindViews();
		//读取传递参数
		readIntentExtras();
		//初始化获取ViewPager里面的图片
		setupPager();
	}
	
	@Override
	public void onClose() {
		finish();
	}
	
	/**
	 *  获取传递参数
	 */
	private void readIntentExtras() {
		// index defaults to 1 and is used as a zero-based pager position, so the default shows the
		// second image.
		currentIndex = this.getIntent().getIntExtra("index", 1);//当前显示图片的位置
		imageInfos  = this.getIntent().getStringArrayListExtra("infos");//需要显示的图片列表集合
		//当前页码
		pageNumberView.setText("1/"+imageInfos.size());
	}
	
	/**
	 *  绑定控件
	 */
	private void bindViews() {
		viewPager = (CatchExceptionViewPager) findViewById(R.id.vip_show_pager);
		pageNumberView = (TextView) findViewById(R.id.txv_show_page_number);
		// 下载按钮设置
		downloadButton = (ImageView) findViewById(R.id.imv_show_download);
		//ViewPager状态监听器
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		//下载按钮事件监听器
		downloadButton.setOnClickListener(downloadClickListener);
	}

	/**
	 * 初始化数据
	 */
	private void setupPager() {
		// With no images, no adapter is set and the pager stays empty.
		if (imageInfos == null || imageInfos.size() == 0) {
			return;
		}
		imageAdapter = new ImagePagerAdapter(this, imageInfos, this);
		viewPager.setAdapter(imageAdapter);
		viewPager.setCurrentItem(currentIndex);
	}
	/////////////////////////////////////////////////////保存图片////////////////////////////////////////
	private View.OnClickListener downloadClickListener = new DownloadClickListener(this);
	final void saveCurrentImage() {

		if(TypeCheckUtils.isEmptyList(imageInfos)){
			return;
		}

		// Saves the image on screen from its local cache file. If it isn't cached, or the file is
		// gone, this returns without a toast.
		String url = imageInfos.get(viewPager.getCurrentItem());
		String srcFilePath = ImageCache.getInstance().getFilePath(url);
		if(TypeCheckUtils.isEmpty((Object) srcFilePath)){
			return;
		}

		File srcFile = new File(srcFilePath);
		if (srcFile.exists()) {
			if (!android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				ToastUtils.show("没有找到SDCard");
			} else {
				// Copies go into a TopWxImg folder at the external storage root. They are named
				// after the cache file plus ".jpg".
				File file = new File(Environment.getExternalStorageDirectory(), "TopWxImg"); // 创建文件夹形式
				if (!file.exists()) {
					file.mkdirs();
				}
				String descoutPath = file.getAbsolutePath().concat(
						File.separator).concat(srcFile.getName().concat(".jpg"));
				if (copyFile(srcFilePath, descoutPath)) {
					// 保存成功后更新相册
					try {
						// After the copy, the image is also inserted into the media store, and a
						// media scan is requested for the folder.
						MediaStore.Images.Media.insertImage(
								getContentResolver(), descoutPath,
								srcFile.getName(), null);
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								Uri.parse("file://" + file.getAbsolutePath())));
						ToastUtils.show(descoutPath);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						ToastUtils.show("图片保存失败");
					} catch (NullPointerException e) {
						e.printStackTrace();
						ToastUtils.show("图片保存失败");
					}
				} else {
					ToastUtils.show("图片保存失败");
				}
			}
		}
	}
	
	/**
	 * 复制文件到SDcard
	 */
	private boolean copyFile(String oldPath, String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			// A missing source file still returns true. Any exception returns false.
			if (oldfile.exists()) {
				InputStream inStream = new FileInputStream(oldPath);
				FileOutputStream fs = new FileOutputStream(newPath);
				// Copies in 1444-byte chunks; bytesum only feeds the console print.
				byte[] buffer = new byte[1444];
				while ((byteread = inStream.read(buffer)) != -1) {
					bytesum += byteread;
					System.out.println(bytesum);
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
			}
		} catch (Exception e) {
			Logger.error("复制单个文件操作出错");
			return false;
		}
		return true;
	}
}
