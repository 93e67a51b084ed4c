/*
 * pickPhoto() adds a headless PickFragment to the activity and starts the system picker from it;
 * the fragment receives the result, removes itself, copies the picked content into the cache
 * directory and passes that file's path to the callback.
 */
package com.alletix.frame.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选一张图片，复制到缓存文件后回调其路径（不拍照，不裁剪）
 */
public class PhotoSelector {
    public interface Callback {
        void onPhoto(String path);
    }

    /**
     * Must be a FragmentActivity, because pickPhoto() casts it to reach the fragment manager.
     */
    public final Context context;

    public PhotoSelector(Context context, boolean takePhoto) {
        this.context = context;
    }

    public void setCrop(boolean crop) {
    }

    public void pickPhoto(Callback callback) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "photo_selector").commitNow();
        // The picker can be started from the fragment only because commitNow above attached it
        // synchronously.
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
    }

    public static class PickFragment extends Fragment {
        public Callback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Removal comes first, so the fragment is gone on every exit path, including cancel
            // and failure.
            requireFragmentManager().beginTransaction().remove(this).commit();
            // A null callback, as in a fragment the system recreated, ends here without copying.
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || callback == null) {
                return;
            }
            // Every pick writes the same cache file and overwrites the previous one.
            File file = new File(requireContext().getCacheDir(), "picked_photo");
            try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            } catch (IOException e) {
                ToastUtils.show(requireContext(), "读取图片失败");
                return;
            }
            callback.onPhoto(file.getPath());
        }
    }
}
