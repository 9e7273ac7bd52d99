/*
 * Holds the fixed roster data for a baseball game and the stage schedules that pick opponents by
 * difficulty level. getOpponen returns a list of stage orders for a level. Each stage number in
 * those orders, passed with the same level to enemyData, selects one of sixteen opponent
 * factories, while makeMyTeam builds the player's own twelve-member list. Every team map carries
 * 'INI', 'name' and 'player', the last an ArrayList of per-player maps whose statistics are
 * decimal strings such as "80". The class has no fields, so each call allocates new maps and no
 * call order is required.
 */
package com.calbebex.kusayakyu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * With no state and no constructor logic, one instance can serve every lookup. Two calls for the
 * same team return separate maps with equal contents, so a caller can edit one without touching
 * the other.
 */
public class teamData {

    /*
    Fun:マッチ毎の敵配列を取得する
    In:selectedLevel=難易度 stage=ステージ
    */
    public ArrayList getOpponen (int selectedLevel, int stage) {
        //対戦順(ステージ番号)の配列
        ArrayList opOrder = new ArrayList();
        // Each case fills opOrder with candidate stage orders for one level. Every int[] is a
        // permutation of 1..n, where n is the number of stages enemyData accepts for that same
        // level. So every element of every row is a valid stage argument, and no row repeats or
        // skips a stage.
        switch (selectedLevel) {
            case 1:
                // Level 1 has seven stages and seven orders, and row k begins with stage k. Row 4,
                // for instance, plays stages 4, 1, 5, 2, 7, 3, 6, which enemyData turns into
                // Ballers, Cabs, S-Hook, Benz, the EM自動車 team from makeHigashiyama, Panthers and
                // then Works.
                opOrder.add( new int[] {1,2,3,4,5,6,7});
                // Differs from the first row only by swapping stages 1 and 2 and swapping stages 5
                // and 6.
                opOrder.add( new int[] {2,1,3,4,6,5,7});
                opOrder.add( new int[] {3,1,2,4,7,5,6});
                // From this row on, stage 1 is always second, stage 2 fourth and stage 3 sixth.
                // Only positions 1, 3, 5 and 7 vary, and they always hold stages 4 to 7, e.g. row
                // 6 puts 6, 7, 4, 5 there.
                opOrder.add( new int[] {4,1,5,2,7,3,6});
                opOrder.add( new int[] {5,1,4,2,6,3,7});
                opOrder.add( new int[] {6,1,7,2,4,3,5});
                opOrder.add( new int[] {7,1,6,2,5,3,4});
                // Without this break, the level-1 rows would fall through into case 2 and the
                // level-2 rows would be appended as well, giving ten orders of mixed lengths,
                // seven and three.
                break;
            case 2:
                // Level 2 has three stages. Each row starts with its own row number and lists the
                // remaining stages in ascending order. Row 3, for example, is 3, 1, 2, which
                // enemyData maps to makePref3, makePref1 and makePref2 in that order.
                opOrder.add( new int[] {1,2,3});
                opOrder.add( new int[] {2,1,3});
                opOrder.add( new int[] {3,1,2});
                break;
            case 3:
                // Level 3 has only two stages, so both possible orders are listed: area team 1
                // first, or area team 2 first.
                opOrder.add( new int[] {1,2});
                opOrder.add( new int[] {2,1});
                break;
            case 4:
                // Holds the same numbers as the level-2 rows, but as separate arrays, so editing
                // one level's table leaves the other unchanged. At level 4 these numbers select
                // makeJapan1 to makeJapan3 instead of the prefecture teams.
                opOrder.add( new int[] {1,2,3});
                opOrder.add( new int[] {2,1,3});
                opOrder.add( new int[] {3,1,2});
                break;
            case 5:
                // Level 5 is a single stage, so its only order is {1}, which enemyData maps to
                // makeLegend.
                opOrder.add( new int[] {1});
                break;
        }
        // A level outside 1 to 5 matches no case and gets an empty list, not null. A caller that
        // calls get(0) on it therefore receives an IndexOutOfBoundsException rather than a null
        // dereference. Elements come back as raw Objects and must be cast to int[] before use.
        return opOrder;
    }

    /*
    Fun:マッチ毎の敵を取得する
    In:selectLevel=難易度 stage=ステージ
    */
    public Map enemyData (int selectLevel, int stage) {
        // The if chain matches the level and the nested switch matches the stage. Each case
        // returns at once, so no stage falls through to the next. For example, enemyData(4, 2)
        // returns the map built by makeJapan2, with INI 'j2'. Every team returned holds nine
        // player maps, and in each of them only the ninth player is marked 先発.
        if(selectLevel == 1) {
            switch (stage) {
                case 1:
                    // Level-1 stage numbers do not follow team strength. Stage 1 is Cabs, whose
                    // starter has speed 90, while stage 5 is S-Hook and stage 7 is the EM自動車 team,
                    // whose starter has speed 100 and control 65.
                    return makeCabs();
                case 2:
                    return makeBenz();
                case 3:
                    return makePanthers();
                case 4:
                    return makeBallers();
                case 5:
                    return makeSHood();
                case 6:
                    return makeWorks();
                case 7:
                    // Stage 7 is served by makeHigashiyama, but the map it returns is named EM自動車
                    // with INI 'EM'. To trace this stage, follow the method name rather than the
                    // team name.
                    return makeHigashiyama();
            }
        }else if(selectLevel == 2) {     //県大会
            // Level-2 stages map to the three prefecture teams. Their starters' speed rises from
            // 110 to 114 to 115 across stages 1 to 3.
            switch (stage) {
                case 1:
                    return makePref1();
                case 2:
                    return makePref2();
                case 3:
                    return makePref3();
            }
        }else if(selectLevel == 3) {     //地区大会
            // Level 3 accepts only stages 1 and 2. Any other stage leaves the switch without
            // returning and ends at the final null.
            switch (stage) {
                case 1:
                    return makeArea1();
                case 2:
                    return makeArea2();

            }
        }else if(selectLevel == 4) {     //日本一
            // Level-4 stages select the three national teams. Their starters have speeds 125, 112
            // and 142 in stage order, so stage 2 has the slowest of the three.
            switch (stage) {
                case 1:
                    return makeJapan1();
                case 2:
                    return makeJapan2();
                case 3:
                    return makeJapan3();
            }
        }else if(selectLevel == 5) {
            // Level 5 accepts stage 1 alone, returning the team in which every player has speed
            // 160 and 100 in every other rating.
            switch (stage) {
                case 1:
                    // No other stage exists at level 5, which matches the single {1} order from
                    // getOpponen.
                    return makeLegend();
            }
        }
        // Reached whenever the level is outside 1 to 5 or the stage has no case for that level,
        // such as enemyData(3, 3) or enemyData(5, 2). Stage numbers taken from getOpponen for the
        // same level never reach this line. Other values do, and reading the null result then
        // throws NullPointerException.
        return null;

    }
       public ArrayList makeMyTeam (  ){
        // Builds the player's own side as a bare list of twelve player maps, ids 001 to 012 in
        // list order. Unlike opponent players, each map also carries 'attend' and 'starting'.
        // Hitting, power and defense start at 10 for all twelve, and speed at 80.
        ArrayList player = new ArrayList();

        // Statistics are stored as text, so speed 80 is the String "80". Any consumer has to parse
        // them before comparing or adding. Comparing the raw strings would order "100" before
        // "80", because '1' sorts before '8'.
        Map pl = new HashMap();
        // Ids here are three-digit zero-padded strings, a range separate from the four-digit
        // opponent ids, so 001 and 1101 cannot collide.
        pl.put("id","001");
        pl.put("name","自分");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        // 'attend' exists only in this roster. Its values range from 20 for id 012 up to 99 for
        // this first entry, the highest of the twelve.
        pl.put("attend","99");
        // All twelve players are marked スタメン, so this flag alone cannot pick nine starters out of
        // the twelve.
        pl.put("starting","スタメン");
        // This first entry is the only one marked 先発, and ids 002 to 012 all carry 控え. A search of
        // the list for the starter therefore finds id 001 at index 0.
        pl.put("pitcher","先発");
        player.add(pl);
        // A new HashMap must be created before each player. Otherwise every put would overwrite
        // the previous player's values, and the list would hold the same map object twice. Every
        // factory in this class repeats this step between players.
        pl = new HashMap();
        pl.put("id","002");
        pl.put("name","菊野");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","70");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","003");
        pl.put("name","田中");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","80");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","004");
        pl.put("name","野津");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","50");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","005");
        pl.put("name","野田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","60");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","006");
        pl.put("name","安田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","50");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","007");
        pl.put("name","瀬口");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","80");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","008");
        pl.put("name","小川");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","30");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","009");
        pl.put("name","石神");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","40");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","010");
        pl.put("name","土屋");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","70");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","011");
        pl.put("name","高木");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("attend","40");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","012");
        pl.put("name","牛丸");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","11");
        pl.put("attend","20");
        pl.put("starting","スタメン");
        pl.put("pitcher","控え");
        player.add(pl);

        // Returned as a plain list rather than wrapped in a team map, so the player's side has no
        // 'INI' or 'name' entry here.
        return player;
    }

    //S-Hook
    public Map makeSHood (  ){
        // S-Hook is stage 5 of level 1. Each of its nine players has ten keys: id, name, speed,
        // control, breaking, hitting, power, defense, throwing and pitcher. The 'attend' and
        // 'starting' keys of makeMyTeam are absent, and every opponent factory below uses this
        // same key set.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        // team stays unassigned until the player list is complete, so the team map is built once,
        // with all nine players already in place.
        Map team;
        // Ids 1101 to 1109 here are reused by every tournament team from makePref1 to makeLegend.
        // An id therefore names a player only together with the team it came from.
        pl.put("id","1101");
        pl.put("name","溝脇");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        // The eight non-starters share speed 80, control 10, breaking 10, and defense and throwing
        // 35. They differ only in hitting, from 25 to 50, and power, also from 25 to 50.
        pl.put("hitting","50");
        pl.put("power","25");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","浅野");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","25");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","杉浦");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","35");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","小川");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","50");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","吉岡");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","35");
        pl.put("power","35");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","市橋");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","35");
        pl.put("power","25");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","各務");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","古田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","長尾");
        // The ninth player is the team's only 先発, with speed 98 and control 50 against 80 and 10
        // for the rest. Its breaking of 15 is also the team's highest.
        pl.put("speed","98");
        pl.put("control","50");
        pl.put("breaking","15");
        pl.put("hitting","35");
        pl.put("power","35");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // 'INI' is a short code, 'SH' here, kept apart from the display name 'S-Hook'. The sixteen
        // opponent factories all use distinct INI codes.
        team.put("INI","SH");
        team.put("name","S-Hook");
        // The player list is stored by reference, so edits made through the returned map's
        // 'player' entry change the very objects this call built. A later call still builds new
        // ones.
        team.put("player",player);

        return team;
    }

    //カブス
    public Map makeCabs (  ){
        // Cabs is stage 1 of level 1 and opens the first level-1 order. Seven of its eight
        // non-starters have 10 in every rated stat. Only 吉田 (1204) rises higher, with hitting and
        // power 50 and defense and throwing 35.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        // This team alone uses the 1201 to 1209 range, so its ids overlap no other team's.
        pl.put("id","1201");
        pl.put("name","高橋");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1202");
        pl.put("name","柴田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1203");
        pl.put("name","高木");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1204");
        pl.put("name","吉田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","50");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1205");
        pl.put("name","山村");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1206");
        pl.put("name","井戸");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1207");
        pl.put("name","井尾");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1208");
        pl.put("name","後藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1209");
        pl.put("name","柳川");
        // The starter differs from the team's other all-10 players only in speed 90 and control
        // 15.
        pl.put("speed","90");
        pl.put("control","15");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","10");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // 'C' is the short code, and the display name is カブス.
        team.put("INI","C");
        team.put("name","カブス");
        team.put("player",player);

        return team;
    }

    //パンサーズ
    public Map makePanthers (  ){
        // Panthers is stage 3 of level 1. Its strongest hitter is 安田 (1301), with hitting 65,
        // while every other rating on the team sits between 10 and 35, apart from speeds.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        // Ids run from 1301 to 1309, a range no other team uses.
        pl.put("id","1301");
        pl.put("name","安田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","65");
        pl.put("power","10");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1302");
        pl.put("name","小沢");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1303");
        pl.put("name","馬場");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","25");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1304");
        pl.put("name","後藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","35");
        pl.put("defense","10");
        pl.put("throwing","10");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1305");
        pl.put("name","木場");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1306");
        pl.put("name","山内");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","10");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1307");
        pl.put("name","粥川");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1308");
        pl.put("name","渡辺");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1309");
        pl.put("name","丹羽");
        // The starter has speed 95 and control 25, between Cabs' 90 and S-Hook's 98.
        pl.put("speed","95");
        pl.put("control","25");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'P', display name パンサーズ.
        team.put("INI","P");
        team.put("name","パンサーズ");
        team.put("player",player);

        return team;
    }

    //東山
    public Map makeHigashiyama (  ){
        // Called for stage 7 of level 1, the last stage of the first order. Every one of its eight
        // non-starters has hitting 60 to 70 and power 60 to 80, with defense and throwing 35.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        // Ids 1401 to 1409 are used only by this team.
        pl.put("id","1401");
        pl.put("name","西田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","70");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1402");
        pl.put("name","亀浦");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","65");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1403");
        pl.put("name","波多野");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","65");
        pl.put("power","70");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1404");
        pl.put("name","大野");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","60");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1405");
        pl.put("name","山田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","60");
        pl.put("power","65");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1406");
        pl.put("name","田立");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","70");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1407");
        pl.put("name","今井");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","60");
        pl.put("power","60");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1408");
        pl.put("name","宮沢");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","60");
        pl.put("power","60");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1409");
        pl.put("name","太田");
        // Speed 100, control 65 and breaking 25. This starter ties Benz's starter on speed, and
        // among the level-1 teams only Works' starter, at 115, is faster.
        pl.put("speed","100");
        pl.put("control","65");
        pl.put("breaking","25");
        pl.put("hitting","60");
        pl.put("power","60");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // The team map is built with code 'EM' and display name 'EM自動車', so enemyData(1, 7) yields
        // a team whose INI is 'EM'.
        team.put("INI","EM");
        team.put("name","EM自動車");
        team.put("player",player);

        return team;
    }

    //ベンツ
    public Map makeBenz (  ){
        // Stage 2 of level 1. Seven non-starters are rated 15 in hitting, power, defense and
        // throwing. 村瀬 (1503) alone has hitting and power 50.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        // Ids 1501 to 1509 belong to this team only.
        pl.put("id","1501");
        pl.put("name","和田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1502");
        pl.put("name","馬場");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1503");
        pl.put("name","村瀬");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","50");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1504");
        pl.put("name","島田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1505");
        pl.put("name","三輪");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1506");
        pl.put("name","向井");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1507");
        pl.put("name","後藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1508");
        pl.put("name","藤島");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1509");
        pl.put("name","武藤");
        // Speed 100 ties the EM自動車 starter. Control 15 and breaking 10, however, stay at the low
        // end, matching Cabs' starter.
        pl.put("speed","100");
        pl.put("control","15");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","15");
        pl.put("throwing","15");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'Bs', display name 'Bens'. Ballers uses the code 'B', so code lookups must
        // compare the whole string.
        team.put("INI","Bs");
        team.put("name","Bens");
        team.put("player",player);

        return team;
    }

    //ボーラーズ
    public Map makeBallers (  ){
        // Stage 4 of level 1. Defense and throwing are 25 for all nine players. 高橋 (1604) has
        // power 65, and 加藤 and 高井 have hitting 50.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        // Ids 1601 to 1609 are used only by this team.
        pl.put("id","1601");
        pl.put("name","加藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","25");
        pl.put("defense","25");
        pl.put("throwing","25");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1602");
        pl.put("name","古山");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","25");
        pl.put("throwing","25");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1603");
        pl.put("name","高井");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","25");
        pl.put("defense","25");
        pl.put("throwing","25");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1604");
        pl.put("name","高橋");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","65");
        pl.put("defense","25");
        pl.put("throwing","25");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1605");
        pl.put("name","田垣");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","25");
        pl.put("throwing","25");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1606");
        pl.put("name","田中");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","25");
        pl.put("throwing","25");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1607");
        pl.put("name","早川");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","25");
        pl.put("throwing","25");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1608");
        pl.put("name","那須");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","25");
        pl.put("throwing","25");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1609");
        pl.put("name","河合");
        // The starter has speed 92, control 25 and breaking 15, against 80, 10 and 10 for the
        // rest.
        pl.put("speed","92");
        pl.put("control","25");
        pl.put("breaking","15");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","25");
        pl.put("throwing","25");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'B', display name ボーラーズ.
        team.put("INI","B");
        team.put("name","ボーラーズ");
        team.put("player",player);

        return team;
    }

    //ワーカーズ
    public Map makeWorks (  ){
        // Stage 6 of level 1. Defense and throwing are 50 for all nine, the highest fielding of
        // the seven level-1 teams, and power peaks at 70 with 足立 (1704).
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        // Ids 1701 to 1709 are used only by this team.
        pl.put("id","1701");
        pl.put("name","長屋");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","50");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1702");
        pl.put("name","長沼");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","25");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1703");
        pl.put("name","山田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","35");
        pl.put("power","65");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1704");
        pl.put("name","足立");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","70");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1705");
        pl.put("name","相宮");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","35");
        pl.put("power","50");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1706");
        pl.put("name","田口");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","35");
        pl.put("power","25");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1707");
        pl.put("name","伊藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","35");
        pl.put("power","35");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1708");
        pl.put("name","藤村");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","35");
        pl.put("power","50");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1709");
        pl.put("name","馬渕");
        // With speed 115 and control and breaking 65, this starter leads every level-1 starter in
        // all three pitching ratings.
        pl.put("speed","115");
        pl.put("control","65");
        pl.put("breaking","65");
        pl.put("hitting","35");
        pl.put("power","35");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'W', display name ワーカーズ.
        team.put("INI","W");
        team.put("name","ワーカーズ");
        team.put("player",player);

        return team;
    }

    /*  県大会  */

    //県代表1
    public Map makePref1 (  ){
        // Level 2, stage 1. Defense and throwing are 30 for all nine players. The first three
        // hitters (1101 to 1103) rate 65, and 工藤 (1104) has power 65.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        // Ids restart at 1101 here and in every later tournament team, repeating S-Hook's range.
        pl.put("id","1101");
        pl.put("name","高橋");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","65");
        pl.put("power","25");
        pl.put("defense","30");
        pl.put("throwing","30");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","清水");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","65");
        pl.put("power","25");
        pl.put("defense","30");
        pl.put("throwing","30");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","山下");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","65");
        pl.put("power","50");
        pl.put("defense","30");
        pl.put("throwing","30");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","工藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","65");
        pl.put("defense","30");
        pl.put("throwing","30");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","木内");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","25");
        pl.put("defense","30");
        pl.put("throwing","30");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","亀井");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","10");
        pl.put("power","15");
        pl.put("defense","30");
        pl.put("throwing","30");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","斉藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","15");
        pl.put("power","15");
        pl.put("defense","30");
        pl.put("throwing","30");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","平田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","30");
        pl.put("throwing","30");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","山口");
        // The starter has speed 110, with control and breaking 35. That is already faster than
        // every level-1 starter except Works' 115.
        pl.put("speed","110");
        pl.put("control","35");
        pl.put("breaking","35");
        pl.put("hitting","35");
        pl.put("power","35");
        pl.put("defense","30");
        pl.put("throwing","30");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'p1'. The level-2 codes run from p1 to p3 in stage order.
        team.put("INI","p1");
        team.put("name","県代表1");
        team.put("player",player);

        return team;
    }

    //県代表2
    public Map makePref2 (  ){
        // Level 2, stage 2. Defense and throwing rise to 50 for every player, while non-starter
        // hitting stays between 25 and 50.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        pl.put("id","1101");
        pl.put("name","山田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","25");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","鈴木");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","25");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","石橋");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","35");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","加藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","50");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","吉田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","35");
        pl.put("power","35");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","佐伯");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","35");
        pl.put("power","25");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","藤原");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","小杉");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","上原");
        // The starter has speed 114, control 50 and breaking 35.
        pl.put("speed","114");
        pl.put("control","50");
        pl.put("breaking","35");
        pl.put("hitting","35");
        pl.put("power","35");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'p2', display name 県代表2.
        team.put("INI","p2");
        team.put("name","県代表2");
        team.put("player",player);

        return team;
    }

    //県代表3
    public Map makePref3 (  ){
        // Level 2, stage 3. Non-starters hit from 50 to 80, with power from 50 to 95. 東 (1104) has
        // the team's top power of 95.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        pl.put("id","1101");
        pl.put("name","武藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","65");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","佐々木");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","70");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","寺内");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","78");
        pl.put("power","70");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","東");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","95");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","松田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","65");
        pl.put("power","80");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","荒木");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","65");
        pl.put("power","50");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","谷口");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","65");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","小森");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","65");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","林");
        // Speed 115, control and breaking 60, and hitting and power 65, each higher than in the
        // two earlier prefecture starters.
        pl.put("speed","115");
        pl.put("control","60");
        pl.put("breaking","60");
        pl.put("hitting","65");
        pl.put("power","65");
        pl.put("defense","50");
        pl.put("throwing","50");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'p3', display name 県代表3.
        team.put("INI","p3");
        team.put("name","県代表3");
        team.put("player",player);

        return team;
    }

    /*  地区大会  */

    //地区代表1
    public Map makeArea1 (  ){
        // Level 3, stage 1. The first five players rate 90 in hitting and power; 1106 to 1108 then
        // drop to 50, 50 and 25. Defense and throwing are 35 for all nine.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        pl.put("id","1101");
        pl.put("name","貝沼");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","90");
        pl.put("power","90");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","山田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","90");
        pl.put("power","90");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","佐藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","90");
        pl.put("power","90");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","牧野");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","90");
        pl.put("power","90");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","成田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","90");
        pl.put("power","90");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","奥村");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","50");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","平林");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","50");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","渥美");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","25");
        pl.put("power","25");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","赤城");
        // Speed 105 is below the prefecture starters' 110 to 115. Control 65, though, exceeds all
        // three of them, and breaking 40 exceeds two of them.
        pl.put("speed","105");
        pl.put("control","65");
        pl.put("breaking","40");
        pl.put("hitting","35");
        pl.put("power","35");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'a1', display name 地区代表1.
        team.put("INI","a1");
        team.put("name","地区代表1");
        team.put("player",player);

        return team;
    }

    //地区代表2
    public Map makeArea2 (  ){
        // Level 3, stage 2. Every player has defense and throwing 90, hitting 50 to 70 and power
        // 50 to 80.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        pl.put("id","1101");
        pl.put("name","加藤");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","60");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","都築");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","70");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","鈴木");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","65");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","瀧");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","60");
        pl.put("power","80");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","森");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","65");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","古木");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","50");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","武内");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","65");
        pl.put("power","50");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","帆足");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","50");
        pl.put("power","50");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","古川");
        // Speed 130, control 70 and breaking 80. Only the starters of makeJapan3 (142) and
        // makeLegend (160) are faster.
        pl.put("speed","130");
        pl.put("control","70");
        pl.put("breaking","80");
        pl.put("hitting","65");
        pl.put("power","65");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'a2', display name 地区代表2.
        team.put("INI","a2");
        team.put("name","地区代表2");
        team.put("player",player);

        return team;
    }

    /*  日本一  */

    //全国代表1
    public Map makeJapan1 (  ){
        // Level 4, stage 1. Defense and throwing are 65 for all nine, and non-starters hit from 60
        // to 80. 藤林 (1106) has hitting 80 but power only 40.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        pl.put("id","1101");
        pl.put("name","松並");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","65");
        pl.put("defense","65");
        pl.put("throwing","65");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","日比野");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","60");
        pl.put("defense","65");
        pl.put("throwing","65");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","杉浦");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","80");
        pl.put("defense","65");
        pl.put("throwing","65");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","村井");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","80");
        pl.put("defense","65");
        pl.put("throwing","65");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","市川");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","70");
        pl.put("defense","65");
        pl.put("throwing","65");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","藤林");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","40");
        pl.put("defense","65");
        pl.put("throwing","65");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","原");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","70");
        pl.put("power","70");
        pl.put("defense","65");
        pl.put("throwing","65");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","富田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","60");
        pl.put("power","60");
        pl.put("defense","65");
        pl.put("throwing","65");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","河合");
        // The starter has speed 125, control 65 and breaking 70, with hitting and power 70.
        pl.put("speed","125");
        pl.put("control","65");
        pl.put("breaking","70");
        pl.put("hitting","70");
        pl.put("power","70");
        pl.put("defense","65");
        pl.put("throwing","65");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'j1'. The level-4 codes run from j1 to j3 in stage order.
        team.put("INI","j1");
        team.put("name","全国代表1");
        team.put("player",player);

        return team;
    }

    //全国代表2
    public Map makeJapan2 (  ){
        // Level 4, stage 2. All eight non-starters share hitting and power 80, with defense and
        // throwing 35.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        pl.put("id","1101");
        pl.put("name","川田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","金森");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","土屋");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","野田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","秋山");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","中野");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","竹内");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","石原");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","松川");
        // This starter is weaker on the mound than stage 1's, with speed 112 and control and
        // breaking 35. Its hitting and power, though, are 80 like the rest of the team.
        pl.put("speed","112");
        pl.put("control","35");
        pl.put("breaking","35");
        pl.put("hitting","80");
        pl.put("power","80");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'j2', display name 全国代表2.
        team.put("INI","j2");
        team.put("name","全国代表2");
        team.put("player",player);

        return team;
    }

    //全国代表3
    public Map makeJapan3 (  ){
        // Level 4, stage 3. Defense and throwing are 90 for every player except 和田 (1108), who has
        // 35. 上甲 and 徳屋 reach hitting 99.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        pl.put("id","1101");
        pl.put("name","上甲");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","99");
        pl.put("power","50");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","相馬");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","75");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","山岡");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","90");
        pl.put("power","90");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","徳屋");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","99");
        pl.put("power","99");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","松田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","75");
        pl.put("power","90");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","橋本");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","80");
        pl.put("power","75");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","沢井");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","75");
        pl.put("power","80");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","和田");
        pl.put("speed","80");
        pl.put("control","10");
        pl.put("breaking","10");
        pl.put("hitting","90");
        pl.put("power","70");
        pl.put("defense","35");
        pl.put("throwing","35");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","堀内");
        // Speed 142, with 90 in every other rating, makes this the strongest starter outside the
        // makeLegend team.
        pl.put("speed","142");
        pl.put("control","90");
        pl.put("breaking","90");
        pl.put("hitting","90");
        pl.put("power","90");
        pl.put("defense","90");
        pl.put("throwing","90");
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code 'j3', display name 全国代表3.
        team.put("INI","j3");
        team.put("name","全国代表3");
        team.put("player",player);

        return team;
    }

    //伝説の選手
    public Map makeLegend (  ){
        // Level 5, stage 1, the only stage of that level. All nine players have speed 160 and 100
        // in every other rating. Apart from id and name, 'pitcher' is the only field that tells
        // them apart.
        ArrayList player = new ArrayList();
        Map pl = new HashMap();
        Map team;

        pl.put("id","1101");
        pl.put("name","鈴木");
        pl.put("speed","160");
        pl.put("control","100");
        pl.put("breaking","100");
        pl.put("hitting","100");
        pl.put("power","100");
        pl.put("defense","100");
        pl.put("throwing","100");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1102");
        pl.put("name","金子");
        pl.put("speed","160");
        pl.put("control","100");
        pl.put("breaking","100");
        pl.put("hitting","100");
        pl.put("power","100");
        pl.put("defense","100");
        pl.put("throwing","100");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1103");
        pl.put("name","落合");
        pl.put("speed","160");
        pl.put("control","100");
        pl.put("breaking","100");
        pl.put("hitting","100");
        pl.put("power","100");
        pl.put("defense","100");
        pl.put("throwing","100");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1104");
        pl.put("name","松井");
        pl.put("speed","160");
        pl.put("control","100");
        pl.put("breaking","100");
        pl.put("hitting","100");
        pl.put("power","100");
        pl.put("defense","100");
        pl.put("throwing","100");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1105");
        pl.put("name","中村");
        pl.put("speed","160");
        pl.put("control","100");
        pl.put("breaking","100");
        pl.put("hitting","100");
        pl.put("power","100");
        pl.put("defense","100");
        pl.put("throwing","100");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1106");
        pl.put("name","稲葉");
        pl.put("speed","160");
        pl.put("control","100");
        pl.put("breaking","100");
        pl.put("hitting","100");
        pl.put("power","100");
        pl.put("defense","100");
        pl.put("throwing","100");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1107");
        pl.put("name","宮本");
        pl.put("speed","160");
        pl.put("control","100");
        pl.put("breaking","100");
        pl.put("hitting","100");
        pl.put("power","100");
        pl.put("defense","100");
        pl.put("throwing","100");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1108");
        pl.put("name","古田");
        pl.put("speed","160");
        pl.put("control","100");
        pl.put("breaking","100");
        pl.put("hitting","100");
        pl.put("power","100");
        pl.put("defense","100");
        pl.put("throwing","100");
        pl.put("pitcher","控え");
        player.add(pl);
        pl = new HashMap();
        pl.put("id","1109");
        pl.put("name","田中");
        pl.put("speed","160");
        pl.put("control","100");
        pl.put("breaking","100");
        pl.put("hitting","100");
        pl.put("power","100");
        pl.put("defense","100");
        pl.put("throwing","100");
        // Only this ninth entry is 先発. The other eight carry 控え with identical ratings.
        pl.put("pitcher","先発");
        player.add(pl);

        team = new HashMap();
        // Short code '伝' is the only non-ASCII INI among the opponents. The display name is レジェンド.
        team.put("INI","伝");
        team.put("name","レジェンド");
        team.put("player",player);

        return team;
    }

}
