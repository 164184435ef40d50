package com.yuntongxun.ecsdk.core.setup;

/**
 * The sdk support type define.
 */
public enum MediaType2 {
	/**
	 * The order is significant: parseConfig maps the numeric "type" to these constants by
	 * position.
	 */
	IM, ALL, VOICE, IM_AUDIO_VIDEO
}
