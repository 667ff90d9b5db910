// Stand-in for the gallery library's video item.
package picture.image.photo.gallery.folder.models;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;

public class VideoItem extends MediaItem {
    public VideoItem(long id, String path, String bucketId, String album) {
        super(id, path, bucketId, album);
    }

    VideoItem(Parcel p) {
        super(p);
    }

    @Override
    public int getMediaType() {
        return 2;
    }

    @Override
    public Uri getContentUri() {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        public VideoItem createFromParcel(Parcel p) {
            return new VideoItem(p);
        }

        public VideoItem[] newArray(int n) {
            return new VideoItem[n];
        }
    };
}
