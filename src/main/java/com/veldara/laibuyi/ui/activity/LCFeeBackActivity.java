/*
 * Collects user feedback: a text description, a contact field, a feedback type picked from a
 * horizontal list of two options, and an optional picture. Picking a picture first checks storage
 * permission, then opens the system content picker. onActivityResult decodes the chosen image,
 * compresses it, saves it under a fixed file name and previews it. submitFeedback trims both text
 * fields and sends them with feedbackType and picturePath through RemoteApi. It closes the screen
 * after a success toast. Clicks are routed to FeeBackClickListener and FeeBackSubmitClickListener,
 * each given this activity and a case code.
 */
package com.veldara.laibuyi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppUtils;
import app.auth.PermissionHelper;
import app.auth.RemoteApi;
import items.FeedbackAdapter;
import app.ui.handler.MultiCallback;
import app.ui.listener.FeeBackClickListener;
import app.ui.listener.FeeBackSubmitClickListener;

import app.callback.RequestCallback;

import app.model.CategoryItem;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.util.DrawableUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/***
 * 用户反馈
 */
public class LCFeeBackActivity extends LCBaseActivity
{
    /**
     * Holds the two type options built in onCreate; the adapter is handed this same list through
     * setData.
     */
    public final ArrayList<CategoryItem> typeItems = new ArrayList<>();

    public RecyclerView recyclerView;

    public EditText contentEdit;

    public EditText contactEdit;

    public ImageView photoView;

    public FeedbackAdapter feedbackAdapter;

    /**
     * Type code sent with the feedback; it starts at 1 while the first option is the one marked
     * selected.
     */
    public int feedbackType = 1;

    /**
     * The uploaded picture's path (FeeBackUploadCallback); empty while no picture is sent.
     */
    public String picturePath = "";

    public String fileName;

    /**
     * Set only after a picked image decodes; it is the storage directory and fileName joined with
     * no separator added, so getStorageDir's result has to end with one for the path to be valid.
     */
    public String filePath;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcfee_back);
        // 调适布局
        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams tbParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        tbParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(tbParams);
        // 初始化布局
        recyclerView = findViewById(R.id.lc_rv);
        contentEdit = findViewById(R.id.lc_et1);
        contactEdit = findViewById(R.id.lc_et2);
        photoView = findViewById(R.id.lc_iv);
        feedbackAdapter = new FeedbackAdapter(this);
        recyclerView.setAdapter(feedbackAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // 初始化数据
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        contactEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        findViewById(R.id.lc_back_btn).setOnClickListener(new FeeBackClickListener(this, 0));
        findViewById(R.id.lc_btn).setOnClickListener(new FeeBackSubmitClickListener(this, 0));
        findViewById(R.id.lc_tb).setOnClickListener(new FeeBackClickListener(this, 1));
        findViewById(R.id.lc_content_view).setOnClickListener(new FeeBackSubmitClickListener(this, 1));
        photoView.setOnClickListener(new FeeBackClickListener(this, 2));
        // Taps on items in the type list go to a MultiCallback built with code 1 and this
        // activity.
        feedbackAdapter.itemClickCallBack = new MultiCallback(1, this);
        // 初始化选项
        for (int i = 0; i < 2; i++)
        {
            // Only index 0 gets selected = true, so the first option shows as chosen by default.
            // An index with no matching branch would add an item without icon or title, so the
            // loop bound and the branches must change together.
            CategoryItem item = new CategoryItem();
            if (i == 0)
            {
                item.icon = DrawableUtils.getDrawable(this, R.drawable.sz_ys);
                item.title = getString(R.string.text_158);
                item.selected = true;
            }
            else if (i == 1)
            {
                item.icon = DrawableUtils.getDrawable(this, R.drawable.sz_yh);
                item.title = getString(R.string.text_159);
            }
            typeItems.add(item);
        }
        feedbackAdapter.setData(typeItems);
    }

    /**
     * 图片选择器
     */
    public final void pickImage()
    {
        // 检查权限，未授予时先申请
        if (!PermissionHelper.hasStoragePermissions(this))
        {
            // The picker is not opened on this path; onActivityResult calls pickImage again when a
            // result with request code 65537 comes back OK.
            PermissionHelper.requestPermissions(this);
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Multiple selection is turned off so the picker returns a single item, and the MIME
            // type limits the choices to images.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.setType("image/*");
            // onActivityResult matches this same request code to handle the chosen image, so the
            // two numbers must stay equal.
            startActivityForResult(intent, 1048577);
        }
    }

    /**
     * 提交数据
     */
    public final void submitFeedback()
    {
        // ======== 数据处理 ========//
        String description = contentEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        // Trimming means whitespace-only input is sent as an empty string; picturePath is passed
        // as it stands.
        RemoteApi.submitFeedback(this, feedbackType, description, picturePath, contact, new RequestCallback()
        {
            // On success a toast is shown and the activity finishes. On failure nothing happens
            // and the form stays as filled.
            @Override
            public void onSuccess(Object data)
            {
                // 提示信息
                AppUtils.showToast(LCFeeBackActivity.this, getString(R.string.text_300));
                // 页面回退
                LCFeeBackActivity.this.finish();
            }

            @Override
            public void onFailure()
            {
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled picker, is dropped before the
        // request code is checked.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }
        // 权限申请
        if (requestCode == 65537)
        {
            pickImage();
        }
        // 系统相册选图结果
        else if (requestCode == 1048577)
        {
            if (data != null && data.getData() != null && data.getData() != null)
            {
                Bitmap bitmap = null;
                Uri uri = data.getData();
                // try-with-resources closes the stream. An IOException leaves bitmap null, and so
                // does a stream BitmapFactory cannot decode; either way the error toast below is
                // shown.
                try (InputStream in = getContentResolver().openInputStream(uri))
                {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                catch (IOException e)
                {
                }
                if (bitmap != null)
                {
                    // 存储当前图片
                    fileName = "lc_user_feedback.jpg";
                    filePath = AppUtils.getStorageDir(this) + fileName;
                    Bitmap compressedBitmap = AppUtils.compressBitmap(bitmap);
                    // The compressed bitmap is both written to filePath and shown in photoView.
                    // The early return skips the error toast, which is reached only when decoding
                    // failed or saveBitmap returned false.
                    if (AppUtils.saveBitmap(compressedBitmap, filePath))
                    {
                        // 显示图片
                        photoView.setImageBitmap(compressedBitmap);
                        return;
                    }
                }
                AppUtils.showToast(this, getString(R.string.text_298));
            }
        }
    }
}
