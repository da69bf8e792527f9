/*
 * Maps the Fitbit weight answer to a wrapper holding one nested WeightLog; the wrapper's weightLog
 * is null when the answer carries none.
 */
package cn.daldenix.daldenix.mvp.model.response;

/**
 * Answer of fitbitUplog, not wrapped in BaseResponse: the weight entry as Fitbit logged it.
 */
public class FitBitWeightResp {
    private WeightLog weightLog;

    public WeightLog getWeightLog() {
        return weightLog;
    }

    public void setWeightLog(WeightLog weightLog) {
        this.weightLog = weightLog;
    }

    /**
     * Getters only; its fields are filled only by reflective deserialisation, and any absent
     * number reads 0, so a bmi of 0 may mean the answer had none.
     */
    public static class WeightLog {
        private long logId;
        private double weight;
        private double bmi;
        private String date;
        private String time;
        private String source;

        public long getLogId() {
            return logId;
        }

        public double getWeight() {
            return weight;
        }

        public double getBmi() {
            return bmi;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getSource() {
            return source;
        }
    }
}
