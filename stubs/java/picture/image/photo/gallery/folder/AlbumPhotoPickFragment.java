// Stand-in for the gallery library's album pick section: one row per album; a tap opens it.
package picture.image.photo.gallery.folder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import picture.image.photo.gallery.folder.activity.BaseGalleryPickActivity;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public class AlbumPhotoPickFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return CCGUtils.albumList(getActivity(), ((BaseGalleryPickActivity) getActivity())::pickAlbum);
    }
}
