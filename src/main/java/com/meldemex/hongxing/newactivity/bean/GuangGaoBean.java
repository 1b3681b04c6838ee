package com.meldemex.hongxing.newactivity.bean;

/**
 * An ad placement: the Windmill placement id, and for a task's ad the log id of this watch.
 */
public class GuangGaoBean {
    private String guanggaoweiid;
    private String log_id;

    public String getGuanggaoweiid() {
        return guanggaoweiid;
    }

    public String getLog_id() {
        return log_id;
    }
}
