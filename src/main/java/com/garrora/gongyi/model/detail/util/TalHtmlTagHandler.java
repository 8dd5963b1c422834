/*
 * Turns a custom HTML tag into size and color spans while Html parses markup. An opening tag
 * records the output length and the tag's size and color attributes. A closing tag pops them and
 * spans the text written in between. Attributes come through reflection on the parser's current
 * element.
 */
package com.garrora.gongyi.model.detail.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Styles the text of a custom tag, e.g. {@code <myfont size='40px' color='#333333'>85</myfont>}:
 * size in px (a bare number counts as dp), color as #RRGGBB. Html gives a TagHandler no
 * attributes, so they are read from the parser's current element.
 */
public class TalHtmlTagHandler implements Html.TagHandler {
    private final String tagName;
    /**
     * Start offsets and attribute pairs are pushed and popped together. A closing tag therefore
     * pairs with the latest unclosed opening, and nested tags of the same name style inner text
     * first.
     */
    private final Deque<Integer> starts = new ArrayDeque<>();
    private final Deque<String[]> styles = new ArrayDeque<>();

    public TalHtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tags of other names are ignored, and the name match ignores case.
        if (!tagName.equalsIgnoreCase(tag)) return;
        if (opening) {
            Attributes attributes = currentAttributes(xmlReader);
            // The text inside the tag will begin at the current end of the output.
            starts.push(output.length());
            styles.push(new String[]{
                    attributes == null ? null : attributes.getValue("size"),
                    attributes == null ? null : attributes.getValue("color")});
            return;
        }
        // A closing tag with no matching opening does nothing.
        if (starts.isEmpty()) return;
        int start = starts.pop();
        String[] style = styles.pop();
        int end = output.length();
        // A tag with no text inside gets no span.
        if (start == end) return;
        String size = style[0];
        if (!TextUtils.isEmpty(size)) {
            boolean px = size.endsWith("px");
            try {
                // "40px" gives 40 and dip false, so 40 pixels. "40" gives 40 with dip true.
                // Something like "4.5px" throws and drops only the size.
                int value = Integer.parseInt(size.replace("px", "").trim());
                output.setSpan(new AbsoluteSizeSpan(value, !px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
            }
        }
        if (!TextUtils.isEmpty(style[1])) {
            try {
                // An unparseable color, such as "333333" without '#', throws and drops only the
                // color. The size span stays.
                output.setSpan(new ForegroundColorSpan(Color.parseColor(style[1])), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Any failure to read the parser's fields returns null, so the tag is recorded with neither
     * size nor color.
     */
    private static Attributes currentAttributes(XMLReader xmlReader) {
        try {
            Object element = field(xmlReader, "theNewElement");
            return element == null ? null : (Attributes) field(element, "theAtts");
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
