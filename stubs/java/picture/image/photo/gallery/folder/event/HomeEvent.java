// Stand-in for the gallery library's EventBus event: a tag with a text or a list of items.
package picture.image.photo.gallery.folder.event;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.models.MediaItem;

public class HomeEvent {
    private final String tag, message;
    private final ArrayList<MediaItem> items;

    public HomeEvent(String tag, String message, ArrayList<MediaItem> items) {
        this.tag = tag;
        this.message = message;
        this.items = items;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<MediaItem> getItems() {
        return items;
    }
}
