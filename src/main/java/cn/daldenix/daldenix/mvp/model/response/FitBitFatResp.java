/*
 * Maps the Fitbit body-fat answer to a wrapper holding one nested FatLog; the wrapper's fatLog is
 * null when the answer carries none.
 */
package cn.daldenix.daldenix.mvp.model.response;

/**
 * Answer of fitbitUpFatlog, not wrapped in BaseResponse: the body-fat entry as Fitbit logged it.
 */
public class FitBitFatResp {
    private FatLog fatLog;

    public FatLog getFatLog() {
        return fatLog;
    }

    public void setFatLog(FatLog fatLog) {
        this.fatLog = fatLog;
    }

    /**
     * Getters only; its fields get values only from code that sets them reflectively, as Gson
     * does, and date and time stay the raw strings received.
     */
    public static class FatLog {
        private long logId;
        private double fat;
        private String date;
        private String time;
        private String source;

        public long getLogId() {
            return logId;
        }

        public double getFat() {
            return fat;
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
