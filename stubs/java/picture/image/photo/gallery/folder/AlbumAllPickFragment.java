// Stand-in for the gallery library's all-photos pick section: every photo, newest first; a tap picks it.
package picture.image.photo.gallery.folder;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.activity.BaseGalleryPickActivity;
import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public class AlbumAllPickFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        final ArrayList<MediaItem> all = CCGUtils.query(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
        return CCGUtils.list(getActivity(), all, 0, (p, v, i, id) -> ((BaseGalleryPickActivity) getActivity()).pick(all.get(i)));
    }
}
