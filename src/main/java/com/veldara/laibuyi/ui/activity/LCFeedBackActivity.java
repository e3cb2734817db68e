/*
 * Builds a feedback form with a description, a contact field, two selectable feedback types in a
 * horizontal list and an optional attached picture. pickImage requests storage permission when it
 * is missing, otherwise launches the system image picker. onActivityResult either retries
 * pickImage after the permission result or turns the picked image into a compressed file and a
 * preview. submitFeedback hands the trimmed texts, feedbackType and picturePath to RemoteApi and
 * closes the page once the request succeeds. onPause hides the keyboard for both text fields.
 */
package com.veldara.laibuyi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import app.ui.listener.FeedBackPageClickListener;
import app.ui.listener.FeedBackPageSubmitClickListener;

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
public class LCFeedBackActivity extends LCBaseActivity
{
    /**
     * The type options shown by feedbackAdapter; the list is filled once in onCreate and passed to
     * the adapter by reference.
     */
    public final ArrayList<CategoryItem> typeItems = new ArrayList<>();

    public RecyclerView recyclerView;

    public EditText contentEdit;

    public EditText contactEdit;

    public ImageView photoView;

    public FeedbackAdapter feedbackAdapter;

    /**
     * Type code for the submission; 1 matches the option preselected at index 0.
     */
    public int feedbackType = 1;

    /**
     * The uploaded picture's path (FeedBackPageUploadCallback); empty while no picture is sent.
     */
    public String picturePath = "";

    public String fileName;

    /**
     * Built by plain string concatenation, so the directory from getStorageDir needs a trailing
     * separator. It stays null until a picture is saved.
     */
    public String filePath;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcfeed_back);
        // 调整起始位置
        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams tbParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar is shifted down by the status bar height; the cast requires a
        // ConstraintLayout parent.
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
        // A horizontal LinearLayoutManager lays the type options out in one row.
        recyclerView.setLayoutManager(manager);
        // 初始化数据
        findViewById(R.id.lc_back_btn).setOnClickListener(new FeedBackPageClickListener(this, 0));
        findViewById(R.id.lc_btn).setOnClickListener(new FeedBackPageSubmitClickListener(this, 0));
        findViewById(R.id.lc_tb).setOnClickListener(new FeedBackPageClickListener(this, 1));
        findViewById(R.id.lc_content_view).setOnClickListener(new FeedBackPageSubmitClickListener(this, 1));
        photoView.setOnClickListener(new FeedBackPageClickListener(this, 2));
        // Item clicks from the adapter go to a MultiCallback built with code 2 and this activity.
        feedbackAdapter.itemClickCallBack = new MultiCallback(2, this);
        // 初始化选项
        for (int i = 0; i < 2; i++)
        {
            // Index 0 gets an icon, title and the selected flag, and index 1 gets an icon and
            // title only. Raising the loop bound without adding a branch would create items with
            // no content.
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
     * 显示图片选择器
     */
    public final void pickImage()
    {
        // 检查权限，未授予时先申请
        if (!PermissionHelper.hasStoragePermissions(this))
        {
            // This call only asks for permission; the picker opens later from onActivityResult
            // when the request code 65537 returns RESULT_OK.
            PermissionHelper.requestPermissions(this);
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.setType("image/*");
            // The request code here must match the one onActivityResult checks for picked images.
            startActivityForResult(intent, 1048577);
        }
    }

    /**
     * 提交反馈数据
     */
    public final void submitFeedback()
    {
        // ======== 数据处理 ========//
        String description = contentEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        // Both texts are trimmed before sending, so blank input arrives as an empty string;
        // picturePath stays empty unless it was filled in elsewhere.
        RemoteApi.submitFeedback(this, feedbackType, description, picturePath, contact, new RequestCallback()
        {
            // A successful request shows a toast and finishes the activity; onFailure is left
            // empty, so the page stays open with its input.
            @Override
            public void onSuccess(Object data)
            {
                // 提示信息
                AppUtils.showToast(LCFeedBackActivity.this, getString(R.string.text_300));
                // 页面回退
                LCFeedBackActivity.this.finish();
            }

            @Override
            public void onFailure()
            {
            }
        });
    }

    @Override
    public final void onPause()
    {
        // The null checks cover a pause that comes before onCreate has assigned the fields; each
        // field is passed to hideKeyboard in turn.
        super.onPause();
        if (contentEdit != null)
        {
            AppUtils.hideKeyboard(this, contentEdit);
        }
        if (contactEdit != null)
        {
            AppUtils.hideKeyboard(this, contactEdit);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, so neither the permission retry nor the image
        // handling runs.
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
                // The stream is closed by try-with-resources. An IOException or an undecodable
                // image leaves bitmap null, which leads to the error toast.
                try (InputStream in = getContentResolver().openInputStream(uri))
                {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                catch (IOException e)
                {
                }
                if (bitmap != null)
                {
                    // 存储图片
                    fileName = "lc_user_feedback.jpg";
                    filePath = AppUtils.getStorageDir(this) + fileName;
                    Bitmap compressedBitmap = AppUtils.compressBitmap(bitmap);
                    // Only a successful save shows the compressed image and returns early;
                    // otherwise execution falls through to the error toast.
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
