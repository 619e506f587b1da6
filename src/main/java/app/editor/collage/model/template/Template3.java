/*
 * Lays out three cells for the style in value. Styles 0 and 1 make two equal cuts of area 0. The
 * others draw a half line, then split one of the two areas that line made.
 */
package app.editor.collage.model.template;

import com.xiaopo.flying.puzzle.Line;

/**
 * Three photos: styles 0 three rows, 1 three columns, 2-5 one half whole and the other half split
 * (top, bottom, left, right whole).
 */
public class Template3 extends TemplateItem {

    public Template3(int style) {
        super(style);
    }

    @Override
    public void layout() {
        switch (value) {
            case 0:
                cutAreaEqualPart(0, 3, Line.Direction.HORIZONTAL);
                break;
            case 1:
                cutAreaEqualPart(0, 3, Line.Direction.VERTICAL);
                break;
            case 2:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                // Index 1 is the second area made by the line above, so area 0 stays whole. Case 3
                // passes 0 instead and leaves area 1 whole, which is the only difference between
                // the two styles.
                addLine(1, Line.Direction.VERTICAL, 0.5f);
                break;
            case 3:
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                break;
            case 4:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                addLine(1, Line.Direction.HORIZONTAL, 0.5f);
                break;
            // Values above 4, and negative ones, fall through to this layout.
            default:
                addLine(0, Line.Direction.VERTICAL, 0.5f);
                addLine(0, Line.Direction.HORIZONTAL, 0.5f);
                break;
        }
    }
}
