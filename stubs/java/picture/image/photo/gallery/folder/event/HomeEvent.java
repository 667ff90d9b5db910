// Stand-in for the gallery library's EventBus event: a tag with a text.
package picture.image.photo.gallery.folder.event;

public class HomeEvent {
    private final String tag, message;

    public HomeEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
