package com.yuntongxun.ecsdk;

import android.view.SurfaceView;

/**
 * Audio, video, ringtone, codec and SRTP settings for VoIP calls. Several setters report their
 * result as an int instead of throwing.
 */
public interface ECVoIPSetupManager {
    /**
     *  声音模式
     */
    public static enum AudioMode{
        /**
         * Constants are grouped by prefix. By name, AGC_, EC_ and NS_ line up with AudioType
         * AUDIO_AGC, AUDIO_EC and AUDIO_NS, which are passed alongside a mode to
         * setAudioConfigEnabled.
         */
        AGC_Unchanged,                /**< AGC didn't change */
        AGC_Default,                  /**< Equivalent to  AGC_AdaptiveAnalog */
        AGC_AdaptiveAnalog,           /**< adaptive mode for use when analog volume control exists*/
        AGC_AdaptiveDigital,          /**< scaling takes place in the digital domain*/
        AGC_FixedDigital,             /**< can be used on embedded devices where the capture signal is level is predictable */

        EC_Unchanged,                 /**< EC didn't change */
        EC_Default,                   /**< Equivalent to  EC_AEC*/
        EC_Conference,                /**< In a conference call, use the mode*/
        EC_Aec,                       /**< Suitable for use with raw mic signal. */
        EC_Aecm,                      /**< Suitable for use with conditioned mic signal. */

        NS_Unchanged,                 /**< NS didn't change */
        NS_Default,                   /**< Equivalent to  NS_ModerateSuppression */
        NS_Conference,                /**< In a conference call, use the mode*/

        NS_LowSuppression,            /**< lowest suppression */
        NS_ModerateSuppression,       /**< higher suppression */
        NS_HighSuppression,           /**< even higher suppression */
        NS_VeryHighSuppression,       /**< highest suppression */
    }

    /**
     *  音频处理类型
     */
    public static enum AudioType{
        /**
         * Chooses which of the three processing stages getAudioConfigMode, setAudioConfigEnabled
         * and getAudioConfig act on.
         */
        AUDIO_AGC,
        AUDIO_EC,
        AUDIO_NS
    }

    /**
     *  视频旋转角度
     */
    public static enum Rotate{
        /**
         * Passed to selectCamera. Apart from ROTATE_AUTO, each value is a fixed quarter turn from
         * 0 to 270 degrees.
         */
        ROTATE_AUTO,
        ROTATE_0,
        ROTATE_90,
        ROTATE_180,
        ROTATE_270,
    }

    /**
     *  编码
     */
    public static enum Codec{
        /**
         * Audio and video codecs share this enum (H264 and VP8 are video). Each one is switched
         * with setCodecEnabled and read with getCodecEnabled.
         */
        Codec_iLBC,
        Codec_G729,
        Codec_PCMU,
        Codec_PCMA,
        Codec_H264,
        Codec_SILK8K,
        Codec_AMR,
        Codec_VP8,
        Codec_SILK16K,
    }

    /**
     *  SRTP 模式
     */
    public static enum SrtpMode{
        /* SRTP key value manange by user */
        USER,
        /* SDES Standard mode */
        STANDARD
    }


    /**
     * 选择摄像头.</br>
     * @param camera 待选摄像头
     * @param width  视频宽
     * @param height 视频高
     * @param rotate 旋转角度
     * @param mirror 视频是否需要镜像
     * @see CameraInfo
     */
    public void selectCamera(int camera, int width, int height, Rotate rotate, boolean mirror);
    /**
     * 设备可用摄像信息列表, 获取平台可用摄像头, 供应用选择使用.</br>
     * @return  可用摄像头集合
     * @see CameraInfo
     */
    public CameraInfo[] getCameraInfos();


    /**
     *
     * @param localView 本地预览
     * @param remoteView 远程显示
     */
    public void setVideoView(SurfaceView localView, SurfaceView remoteView);
    /**
     * 设置远端显示View
     * @param remoteView
     */
    public void setVideoView(SurfaceView remoteView);

    /**
     * 设置视频码率.</br>
     * @param bitRate 码率参数
     */
    public void setVideoBitRates(int bitRate);

    /**
     * 设置呼叫用户基本信息.</br>
     * @param voipCallUserInfo 呼叫用户基本信息
     * @see VoIPCallUserInfo
     */
    public void setVoIPCallUserInfo(VoIPCallUserInfo voipCallUserInfo);


    /**
     * 设置外呼铃声方式 .
     * <p>
     * 响铃资源为 assets目录下wav 文件地址，其余地址为全路径，例如 "/system/audio/ringtones/Basic_tone.ogg"
     * </p>
     *  @param isIvr 预览语音
     *  @param ring 响铃资源
     */
    public void setOutGoingRingUrl(boolean isIvr, String ring);


    /**
     * 设置来电铃声方式.
     *  @param isIvr 预览语音
     *  @param ring 响铃资源(注意路径,assets下地址，其余地址为全路径)
     */
    public void setInComingRingUrl(boolean isIvr, String ring);

    /**
     * 设置忙音.</br>
     *  @param isIvr 预览语音
     *  @param ring 通话忙铃声
     */
    public void setBusyRingTone(boolean isIvr, String ring);

    /**
     * 设置来电静音模式.
     */
    public void setIncomingCallRingSilent();

    /** 来电铃声开关
     * @param flag
     */
    public void setIncomingSoundEnabled(boolean flag);
    /** 外呼回铃音开关
     * @param flag
     */
    public void setOutgoingSoundEnabled(boolean flag);
    /** 通话结束提示音开关
     * @param flag
     */
    public void setDisconnectSoundEnabled(boolean flag);

    /**
     * 是否开启来电提示音
     * @return
     */
    public boolean isIncomingSoundEnabled();
    /**
     * 是否开启呼出回音
     * @return
     */
    public boolean isOutgoingSoundEnabled();
    /**
     * 是否开启挂断提示音
     * @return
     */
    public boolean isDisconnectSoundEnabled();


    /**
     * 获取当前呼叫ID.</br>
     * @return 返回当前呼叫ID.</br>
     */
    public String getCurrentCall();

    /**
     * 获取当前通话类型.</br>
     * 语音/视频
     * @param callId
     * @return
     */
    public ECVoIPCallManager.CallType getCallType(String callId);


    /**
     *
     * 获取当前通话的统计信息
     * @param call_id
     * @param clearDB 是否清除DB的数据
     * @return
     */
    public CallStatisticsInfo getCallStatistics(String call_id, boolean clearDB);


    /**
     * 获取通话的网络统计数据.</br>
     * @param callId 当前呼叫标识ID
     * @return
     */
    public NetworkStatistic getNetworkStatistic(String callId);
    /**
     * 获取Voip当前音频处理模式.</br>
     * @param audioType 待查询音频处理类型
     * @return 当前音频模式
     * @see AudioType
     */
    public AudioMode getAudioConfigMode(AudioType audioType);

    /**
     * 设置Voip音频设备属性.
     * @param audioType 待设置音频处理类型
     * @param enabled 是否开启
     * @param mode 设置的音频处理方式，参考AudioMode
     * @return 设置音频模式,是否成功
     * @see AudioType
     */
    public int setAudioConfigEnabled(AudioType audioType, boolean enabled, AudioMode mode);



    /**
     * 获取Voip音频处理是否开启.
     * @param audioType 待查询音频处理类型
     */
    public boolean getAudioConfig(AudioType audioType);

    /**
     * <p>将声音播放设备设置为扬声器或者听筒.
     *
     * @param outputOpened 播放设备是否设置为扬声器: => true , 否则为 false.
     */
    public int enableLoudSpeaker(boolean outputOpened);

    /**
     * 获取是否为扬声器模式
     */
    public boolean getLoudSpeakerStatus();

    /**
     * 开启编码
     * @param codec
     * @param enable
     */
    public void setCodecEnabled(Codec codec, boolean enable);
    /**
     * 获取编码状态
     * @param codec
     * @return
     */
    public boolean getCodecEnabled(Codec codec);
    /**
     * <p>设置静音.
     *
     * @param isMute 是否静音
     * @see #getMuteStatus()
     */
    public int setMute(boolean isMute);
    /**
     *  获取Mute的状态.
     *
     * @return
     */
    public boolean getMuteStatus();
    /**
     * srtp开关: 开启或关闭, 并设定key
     *
     * @param enabled 是否开启音频加密 ,true: 开启, false:关闭
     * @return 设置成功/失败
     */

    public int setSrtpEnabled(boolean enabled, ECVoIPSetupManager.SrtpMode secure, int type, String key);
}
