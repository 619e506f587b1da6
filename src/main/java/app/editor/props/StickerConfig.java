/*
 * Plain holder for a sticker's source, numeric id, text and category. The constructor leaves title
 * unset and enabled starts false.
 */
package app.editor.props;

public class StickerConfig {
    public String category;
    public String title;
    public String source;
    public String text;
    public int stickerId;
    public boolean enabled = false;

    public StickerConfig(String source, int stickerId, String text, String category) {
        this.source= source;
        this.stickerId = stickerId;
        this.text = text;
        this.category = category;
    }

}
