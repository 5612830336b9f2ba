/*
 * Uploads one local image as a multipart form through the shared Retrofit service and hands the
 * parsed reply to the caller's observer via setSubscribe from BaseModel. The part's content type
 * comes from the file extension, looked up in Android's MimeTypeMap.
 */
package com.cy.zhile.net;

import android.webkit.MimeTypeMap;

import com.cy.base.BaseEntry;
import com.cy.model.BaseModel;
import com.cy.network.RetrofitServiceManager;
import com.cy.zhile.data.beans.Upload;

import io.reactivex.rxjava3.core.Observer;

import java.io.File;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImagePostBaseModel extends BaseModel {

    public AllApi movieService = RetrofitServiceManager.getInstance().create(AllApi.class);

    //上传图片
    public void postImage(String path, Observer<BaseEntry<Upload>> subscriber) {
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The form field is named "file" and carries the bare file name. The content type comes
        // from getMimeType, so "/sdcard/a/photo.JPG" is lowercased to "jpg" and sent as
        // image/jpeg.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(getMimeType(file.getAbsolutePath())), file));
        setSubscribe(this.movieService.upload(builder.build()), subscriber);
    }

    private static String getSuffix(String fileName) {
        if (fileName.equals("") || fileName.endsWith("."))
            return null;

        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

    public static String getMimeType(String paramString) {
        String suffix = getSuffix(paramString);
        if (suffix == null)
            return "file/*";

        String str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        if (str == null || str.isEmpty())
            return "file/*";

        return str;
    }
}
