package base.picture;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** Receives the pictures a pick or a camera shot gave (PictureSelectHelper). */
public interface ResultCallback {
    /**
     * Receives the media from a single pick or camera shot.
     */
    void onResult(List<LocalMedia> result);
}
