/*
 * Carries the editable state of one on-screen drawn item between components as a Parcelable: its
 * key, its text or image URL, style settings, slider positions, selection and bold/italic flags,
 * and a live View. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, because a Parcel is read back positionally. The View is never written, so after a
 * parcel round trip it is null and has to be reattached with setView. The three constructors set
 * different subsets of the fields, and the rest keep their defaults.
 */
package com.melbeza.photoEdit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class DrawnViewProps implements Parcelable {
    private String key, text,resURL;
    private int color, opacity, stokeSize, stokeColor, shadow,
            sizeBarValue, textSize;
    private Font font;
    private float size,fontSliderX,stokeSliderX;
    /**
     * Not written to the Parcel. A copy made from a Parcel always has view == null.
     */
    private View view;
    private boolean selected, bold, italic;

    /**
     * Android uses this static CREATOR to rebuild instances and arrays when reading a Parcel. A
     * Parcelable without it cannot be read back through readParcelable.
     */
    public static final Parcelable.Creator<DrawnViewProps> CREATOR = new Parcelable.Creator<DrawnViewProps>() {
        @Override
        public DrawnViewProps createFromParcel(Parcel in) {
            return new DrawnViewProps(in);
        }

        @Override
        public DrawnViewProps[] newArray(int size) {
            return new DrawnViewProps[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: three strings, seven ints, three bytes, the
     * font, then three floats. Reordering or adding a field on only one side shifts every value
     * that follows. For example, swapping two ints would put the stroke colour into stokeSize.
     */
    public DrawnViewProps(Parcel in) {
        key = in.readString();
        text = in.readString();
        resURL = in.readString();
        color = in.readInt();
        opacity = in.readInt();
        stokeSize = in.readInt();
        stokeColor = in.readInt();
        shadow = in.readInt();
        sizeBarValue = in.readInt();
        textSize = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        selected = in.readByte() != 0;
        bold = in.readByte() != 0;
        italic = in.readByte() != 0;
        // Uses Font's class loader so the Font can be rebuilt. A null font written by
        // writeParcelable comes back as null.
        font = in.readParcelable(Font.class.getClassLoader());
        size = in.readFloat();
        fontSliderX = in.readFloat();
        stokeSliderX = in.readFloat();
    }

    public DrawnViewProps() {

    }

    /**
     * The image form. text and font stay null, color, stroke, shadow and textSize stay 0, and bold
     * and italic are false.
     */
    public DrawnViewProps(String key, View view, String resURL, boolean selected, int opacity, float size) {
        this.key = key;
        this.view = view;
        this.resURL=resURL;
        this.selected = selected;
        this.opacity = opacity;
        this.size = size;

    }

    /**
     * The text form. resURL stays null and size stays 0f. The slider positions and sizeBarValue
     * are not taken by any constructor and must be set afterwards.
     */
    public DrawnViewProps(String key, View view, Font font, String text, int color,
                          boolean selected, int opacity, int shadow, int stokeSize, int stokeColor,
                          int textSize, boolean bold, boolean italic) {

        this.key = key;
        this.view = view;
        this.font = font;
        this.text = text;
        this.color = color;
        this.selected = selected;
        this.opacity = opacity;
        this.shadow = shadow;
        this.stokeSize = stokeSize;
        this.stokeColor = stokeColor;
        this.textSize = textSize;
        this.bold = bold;
        this.italic = italic;

    }

    /**
     * Sets only key, text and view. Every style field keeps its default.
     */
    public DrawnViewProps(String key, String text, View view) {
        this.key = key;
        this.text = text;
        this.view = view;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getSizeBarValue() {
        return sizeBarValue;
    }

    public void setSizeBarValue(int sizeBarValue) {
        this.sizeBarValue = sizeBarValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getSize() {
        return size;
    }

    /**
     * Returns the resURL string under the name getResId. setResId writes the same field.
     */
    public String getResId() {
        return resURL;
    }

    public void setResId(String  resURL) {
        this.resURL= resURL;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getFontSliderX() {
        return fontSliderX;
    }

    public void setFontSliderX(float fontSliderX) {
        this.fontSliderX = fontSliderX;
    }

    public float getStokeSliderX() {
        return stokeSliderX;
    }

    public void setStokeSliderX(float stokeSliderX) {
        this.stokeSliderX = stokeSliderX;
    }

    public int getShadow() {
        return shadow;
    }

    public void setShadow(int shadow) {
        this.shadow = shadow;
    }

    public int getStokeSize() {
        return stokeSize;
    }

    public void setStokeSize(int stokeSize) {
        this.stokeSize = stokeSize;
    }

    public int getStokeColor() {
        return stokeColor;
    }

    public void setStokeColor(int stokeColor) {
        this.stokeColor = stokeColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields is a file descriptor.
        return 0;
    }

    /**
     * The write order here defines the read order in the Parcel constructor above, and the two
     * must be changed together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(text);
        dest.writeString(resURL);
        dest.writeInt(color);
        dest.writeInt(opacity);
        dest.writeInt(stokeSize);
        dest.writeInt(stokeColor);
        dest.writeInt(shadow);
        dest.writeInt(sizeBarValue);
        dest.writeInt(textSize);
        // Each boolean is written as byte 1 or 0 to match the != 0 check on the read side.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (bold ? 1 : 0));
        dest.writeByte((byte) (italic ? 1 : 0));
        // Passes the caller's flags through to Font's own writeToParcel. The font must therefore
        // itself be Parcelable, or null.
        dest.writeParcelable(font, flags);
        dest.writeFloat(size);
        dest.writeFloat(fontSliderX);
        dest.writeFloat(stokeSliderX);
    }
}
