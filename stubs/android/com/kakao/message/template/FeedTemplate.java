/*
 * build shares the builder's button list, so addButton after build also changes that template.
 */
package com.kakao.message.template;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Kakao SDK v1 feed template (not served by Maven Central): its content and buttons. */
public class FeedTemplate extends TemplateParams {
    public final ContentObject content;
    public final List<ButtonObject> buttons;

    private FeedTemplate(Builder b) {
        content = b.content;
        buttons = b.buttons;
    }

    public static Builder newBuilder(ContentObject content) {
        return new Builder(content);
    }

    public static class Builder {
        private final ContentObject content;
        private final List<ButtonObject> buttons = new ArrayList<>();

        Builder(ContentObject content) {
            this.content = content;
        }

        public Builder addButton(ButtonObject button) {
            buttons.add(button);
            return this;
        }

        public FeedTemplate build() {
            return new FeedTemplate(this);
        }
    }
}
