/*
 * Lists login channel types; their ordinals offset the dialog's view ids.
 */
package io.lorrerel.channel;

public enum LorreRelChannelType {
	NONE,
	GOOGLE,
	GOOGLEPLAY,
	FACEBOOK,
	NAVER,
	TWITTER,
	LINE,
	GUEST,
	THIRDPARTYSDK,
	APPLE,
	KAKAO,
}
