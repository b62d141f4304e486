/*
 * Keeps title, image URL, link and description in public fields as given; build checks none of
 * them.
 */
package com.kakao.message.template;

/** Stand-in for the Kakao SDK v1 content object (not served by Maven Central). */
public class ContentObject {
    public final String title;
    public final String imageUrl;
    public final LinkObject link;
    public final String description;

    private ContentObject(Builder b) {
        title = b.title;
        imageUrl = b.imageUrl;
        link = b.link;
        description = b.description;
    }

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder(title, imageUrl, link);
    }

    public static class Builder {
        private final String title;
        private final String imageUrl;
        private final LinkObject link;
        private String description;

        Builder(String title, String imageUrl, LinkObject link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }

        public Builder setDescrption(String description) {
            this.description = description;
            return this;
        }

        public ContentObject build() {
            return new ContentObject(this);
        }
    }
}
