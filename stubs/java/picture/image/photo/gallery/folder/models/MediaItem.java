// Stand-in for the gallery library's media item: one MediaStore row (id, file, album).
package picture.image.photo.gallery.folder.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public abstract class MediaItem implements Parcelable {
    public final long id;
    public final String path, bucketId, album;

    public MediaItem(long id, String path, String bucketId, String album) {
        this.id = id;
        this.path = path;
        this.bucketId = bucketId;
        this.album = album;
    }

    protected MediaItem(Parcel p) {
        this(p.readLong(), p.readString(), p.readString(), p.readString());
    }

    /** 1 photo, 2 video. */
    public abstract int getMediaType();

    public abstract Uri getContentUri();

    public String getFilePath() {
        return path;
    }

    @Override
    public String toString() {
        return path == null ? "" : new File(path).getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeLong(id);
        p.writeString(path);
        p.writeString(bucketId);
        p.writeString(album);
    }
}
