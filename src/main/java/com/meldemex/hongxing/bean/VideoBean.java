/*
 * Wraps a list of typed blocks, each holding its own list of drama entries; both lists start as
 * empty ArrayLists, so a freshly built bean has no null list.
 */
package com.meldemex.hongxing.bean;

import com.meldemex.hongxing.newactivity.bean.ShortPlayListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocks of dramas shown on the "my" page; type 0 is the hot-list block.
 */
public class VideoBean {
    private List<VideoItemBean> list = new ArrayList<>();

    public List<VideoItemBean> getList() {
        return list;
    }

    public static class VideoItemBean {
        private int type;
        /**
         * The block's dramas; getBztj returns this same list object, so a caller that changes it
         * changes the block.
         */
        private List<ShortPlayListBean.InfoData> bztj = new ArrayList<>();

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ShortPlayListBean.InfoData> getBztj() {
            return bztj;
        }
    }
}
