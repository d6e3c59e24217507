/*
 * Wraps a list of flat records whose fields are public strings, read and written directly with no
 * accessors, parsing or checks. The outer constructor starts the list empty. Because urlData is a
 * non-static inner class, each record has to be created through an enclosing VideoUrlModel
 * instance.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.model;

import java.util.ArrayList;
import java.util.List;

public class VideoUrlModel {

    /**
     * Public and mutable, so any caller can replace the list or change its contents.
     */
    public List<urlData> DATA;

    public VideoUrlModel(){

        // Starts as an empty list rather than null, so iterating right after construction finds no
        // entries instead of failing.
        DATA = new ArrayList<>();
    }

    /**
     * Non-static inner class: an instance is created as outer.new urlData() and keeps a reference
     * to its enclosing model. Every field is a String that stays null until assigned, and nothing
     * here checks or converts any of them.
     */
    public class urlData{

        public String website;
        public String Referer;
        public String Agent;
        public String Password;
        public String email;
        public String admob_unit_id;
        public String admob_publisher_id;
        public String admob_intrestialch;
        public String admob_intrestial;
        public String admob_intrestialplay;
        public String admob_player;
        public String HelloUrl;
        public String LiveTvUrl;
        public String loginUrl;

        public String loginUrlNew;
        public String HelloLogin;
        public String LiveTvLogin;
        public String PasswordLiveTv;
        public String PasswordHello;
        public String PasswordNew;
        public String nexgtvUrl;
        public String nexgtvToken;
        public String nexgtvPass;
        public String eboundUrl;
        public String block8;
        public String block7;
        public String admob_androidplayer;
        public String HelloUrl1;
        public String StartApp_Ads1;
        public String StartApp_Ads;
        public String block5;
        public String block2;
        public String block4;
        public String block6;
        public String block3;
        public String block;
        public String block1;
        public String Version;
        public String About;
        public String Disclaimer;
        public String AppUpdateUrl;
        public String ChangeApp;
        public String TitleUpdate;
        public String BtName;
        public String ABSCOUNT;
        public String ABSCOUNTPlayer;
        public String block9;

    }
}
