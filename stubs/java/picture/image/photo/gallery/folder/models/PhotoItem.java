// Stand-in for the gallery library's photo item.
package picture.image.photo.gallery.folder.models;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;

public class PhotoItem extends MediaItem {
    public PhotoItem(long id, String path, String bucketId, String album) {
        super(id, path, bucketId, album);
    }

    PhotoItem(Parcel p) {
        super(p);
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public Uri getContentUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        public PhotoItem createFromParcel(Parcel p) {
            return new PhotoItem(p);
        }

        public PhotoItem[] newArray(int n) {
            return new PhotoItem[n];
        }
    };
}
