/*
 * Holds one pending piece of text with its colour and click span. The piece is written into the
 * shared SpannableStringBuilder only when the next piece is appended or create is called. After
 * each write the styles are reset, so a style never carries over to the next piece. A setter
 * called twice for the same piece keeps only its last value.
 */
package com.garrora.gongyi.sdk.common.util.com;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/** Builds styled text piece by piece: each style applies to the piece given last. */
public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static final class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private Integer foregroundColor;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setClickSpan(ClickableSpan span) {
            clickSpan = span;
            return this;
        }

        public Builder append(CharSequence text) {
            applyPiece();
            this.text = text;
            return this;
        }

        /**
         * Returns the builder itself, so a second create gives back the same object with nothing
         * added.
         */
        public SpannableStringBuilder create() {
            applyPiece();
            return builder;
        }

        private void applyPiece() {
            // Spans cover exactly this piece: for "Read " followed by "terms", the second piece
            // runs from 5 to 10.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // After this reset, a further applyPiece appends an empty piece with no span.
            text = "";
            foregroundColor = null;
            clickSpan = null;
        }
    }
}
