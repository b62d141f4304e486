package com.kakao.message.template;

/** Stand-in for the Kakao SDK v1 message template base (not served by Maven Central). */
public abstract class TemplateParams {
}
