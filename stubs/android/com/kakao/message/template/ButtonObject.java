package com.kakao.message.template;

/** Stand-in for the Kakao SDK v1 button object (not served by Maven Central). */
public class ButtonObject {
    public final String title;
    public final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }
}
