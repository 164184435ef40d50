package com.yuntongxun.ecsdk;

/** Statistics of one call as reported by the VoIP engine (its JSON text, IVoIPNative.getCallStatistics). */
public class CallStatisticsInfo {

    private final String statistics;

    public CallStatisticsInfo(String statistics) {
        this.statistics = statistics;
    }

    public String getStatistics() {
        return statistics;
    }

    @Override
    public String toString() {
        return "CallStatisticsInfo{" + statistics + "}";
    }
}
