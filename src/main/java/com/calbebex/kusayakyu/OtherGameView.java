/*
 * Simulates a seven-inning game between two rosters with no display. startGame fills the
 * probability tables and each team's ranks, then alternates half-innings through simulationGame.
 * simulationGame rolls each plate appearance against calcRate and moves runners with reachOnBase
 * or reachOnBaseOut. These methods share all game state in fields: scores, inning, half flag, out
 * count and the current play, and addPoint credits runs to whichever side _topBottomFlg marks as
 * batting. onPlay runs after every plate appearance so a subclass can follow the game.
 */
package com.calbebex.kusayakyu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class OtherGameView {
    /**
     * Ranks of each team's starting pitcher (control and combined pitching) and of its fielders'
     * averaged defense and throwing, filled by makeTeamStatus; each is used as a 1-based index
     * into a nine-entry table, so it must lie in 1..9.
     */
    private int _topControl, _topPitcher, _topDefense, _topThrow;
    private int _bottomControl, _bottomPitcher, _bottomDefense, _bottomThrow;
    /**
     * The two-dimensional tables are indexed [batter rank - 1][pitcher rank - 1] and the
     * one-dimensional ones by a single rank - 1; every value is a percent chance compared against
     * nextInt(100).
     */
    private int[][] _kArray, _streakArray;
    private int[] _powerArray, _errorArray, _ballFourArray;
    /**
     * Scores per side, the 0-based inning and the outs in the current half; outCount is shared
     * with reachOnBaseOut, which can add outs to it.
     */
    private int _inning,_topPoint, _bottomPoint, outCount;
    /**
     * True while the top team bats; it selects whose ranks calcRate uses and whose score addPoint
     * raises.
     */
    private boolean _topBottomFlg;
    /**
     * Per-player maps holding id, name and ranks stored as strings; the list index is the batting
     * position, and only indexes 0 to 8 come to bat.
     */
    private ArrayList _topBatterArray, _bottomBatterArray;
    // The outcome of the plate appearance under way, handed to onPlay.
    private String _play;

    /**
     * Turns each roster of player maps into ranks through GameView.checkStatusRank. The player
     * whose pitcher value is 先発 sets the pitching ranks, and if several match, the last one's
     * ranks remain. Every player gets a batter map, and the first nine entries' defense and
     * throwing are summed for averaging at the end. The lists and sums are reset here, so a second
     * call replaces the earlier teams.
     */
    public void makeTeamStatus(ArrayList topTeam, ArrayList bottomTeam) {
        _topBatterArray = new ArrayList();
        _topDefense = 0;
        _topThrow = 0;
        Map topBatterDic;

        _bottomBatterArray = new ArrayList();
        _bottomDefense = 0;
        _bottomThrow = 0;
        Map bottomBatterDic;

        // Used here only for its checkStatusRank conversion.
        GameView gameView = new GameView();

        for (int i = 0; topTeam.size() > i; i++) {
            Map player = (Map) topTeam.get(i);
            if (player.get("pitcher").equals("先発")) {
                int control = Integer.parseInt(player.get("control").toString());
                int speed = Integer.parseInt(player.get("speed").toString());
                int breaking = Integer.parseInt(player.get("breaking").toString());
                _topControl = gameView.checkStatusRank(control);
                // Blends speed above 70, weighted 1.3, with breaking ball and halves it in double
                // arithmetic before rounding up: speed 121 and breaking 45 give (66.3 + 45) / 2 =
                // 55.65, ceiling 56, which is then ranked.
                _topPitcher = gameView.checkStatusRank((int) Math.ceil(((speed - 70) * 1.3 + breaking) / 2));
            }
            int hitting = Integer.parseInt(player.get("hitting").toString());
            int power = Integer.parseInt(player.get("power").toString());
            topBatterDic = new HashMap() {{
                put("id", player.get("id").toString());
                put("name", player.get("name").toString());
                put("hitting", String.valueOf(gameView.checkStatusRank(hitting)));
                put("power", String.valueOf(gameView.checkStatusRank(power)));
                // hitting + power is divided as ints, so it is rounded down before Math.ceil sees
                // it: 61 and 70 give 65.
                put("batter", String.valueOf(gameView.checkStatusRank((int) Math.ceil((hitting + power) / 2))));
            }};
            _topBatterArray.add(topBatterDic);

            // Only the first nine list entries count as fielders, matching the divisor 9 below.
            if (i < 9) {
                int defense = Integer.parseInt(player.get("defense").toString());
                int throwing = Integer.parseInt(player.get("throwing").toString());
                _topDefense = _topDefense + defense;
                _topThrow = _topThrow + throwing;
            }
        }
        for (int i = 0; bottomTeam.size() > i; i++) {
            Map player = (Map) bottomTeam.get(i);
            if (player.get("pitcher").equals("先発")) {
                int control = Integer.parseInt(player.get("control").toString());
                int speed = Integer.parseInt(player.get("speed").toString());
                int breaking = Integer.parseInt(player.get("breaking").toString());
                _bottomControl = gameView.checkStatusRank(control);
                _bottomPitcher = gameView.checkStatusRank((int) Math.ceil(((speed - 70) * 1.3 + breaking) / 2));
            }
            int hitting = Integer.parseInt(player.get("hitting").toString());
            int power = Integer.parseInt(player.get("power").toString());
            bottomBatterDic = new HashMap() {{
                put("id", player.get("id").toString());
                put("name", player.get("name").toString());
                put("hitting", String.valueOf(gameView.checkStatusRank(hitting)));
                put("power", String.valueOf(gameView.checkStatusRank(power)));
                put("batter", String.valueOf(gameView.checkStatusRank((int) Math.ceil((hitting + power) / 2))));
            }};
            _bottomBatterArray.add(bottomBatterDic);

            if (i < 9) {
                int defense = Integer.parseInt(player.get("defense").toString());
                int throwing = Integer.parseInt(player.get("throwing").toString());
                _bottomDefense = _bottomDefense + defense;
                _bottomThrow = _bottomThrow + throwing;
            }
        }
        // 平均を求める
        _topDefense = gameView.checkStatusRank((int) Math.ceil(_topDefense / 9));
        // As with defense, the sum is divided as an int before ranking, so a total of 500 gives
        // 55.
        _topThrow = gameView.checkStatusRank((int) Math.ceil(_topThrow / 9));
        _bottomDefense = gameView.checkStatusRank((int) Math.ceil(_bottomDefense / 9));
        _bottomThrow = gameView.checkStatusRank((int) Math.ceil(_bottomThrow / 9));
    }

    /**
     * Fills the fixed tables; index i holds the value for rank i + 1, and every value is a percent
     * chance.
     */
    public void makeDefaultRate() {
        // 四球テーブル
        _ballFourArray = new int[]{25, 20, 17, 15, 13, 9, 4, 2, 1};
        // 三振テーブル [打者能力][投手能力]
        //　　1　 2 　　3　　 4　　 5　  6　　 7　  8　   9
        _kArray = new int[][]{{10, 12, 15, 17, 30, 35, 40, 60, 70}, // 1
                {5, 10, 12, 15, 25, 30, 35, 50, 60},              // 2
                {3, 5, 10, 12, 20, 23, 27, 40, 50}, // 3
                {1, 3, 5, 10, 15, 20, 22, 35, 45}, // 4
                {1, 1, 3, 5, 10, 17, 20, 30, 40}, // 5
                {1, 1, 1, 3, 5, 15, 17, 25, 35}, // 6
                {1, 1, 1, 1, 3, 7, 15, 20, 30}, // 7
                {1, 1, 1, 1, 1, 3, 7, 15, 25}, // 8
                {1, 1, 1, 1, 1, 1, 3, 7, 15} // 9
        };

        // ヒット
        _streakArray = new int[][]{{10, 7, 6, 5, 4, 3, 2, 1, 1},   // 1
                {23, 20, 18, 16, 14, 12, 8, 5, 1}, // 2
                {30, 26, 23, 21, 19, 15, 12, 9, 5}, // 3
                {35, 32, 29, 27, 23, 20, 17, 15, 9}, // 4
                {40, 36, 33, 31, 29, 25, 23, 20, 15}, // 5
                {49, 46, 43, 41, 34, 31, 25, 23, 20}, // 6
                {56, 53, 50, 47, 39, 35, 33, 28, 23}, // 7
                {63, 62, 59, 54, 46, 41, 38, 35, 28}, // 8
                {63, 59, 59, 59, 54, 46, 41, 38, 35} // 9
        };

        // Extra-base chance by power rank, also scaled down in simulationGame to pick a triple or
        // home run.
        _powerArray = new int[]{5, 10, 15, 20, 30, 40, 45, 50, 60};
        // Error chance by defense or throwing rank: rank 1 gives 35 percent, rank 9 gives 1.
        _errorArray = new int[]{35, 13, 10, 8, 6, 4, 3, 2, 1};
    }

    /**
     * Rates that depend only on the fielding team: walks from its pitcher's control, fumbles from
     * its defense, wild throws from its throwing rank. Any other string returns 0.
     */
    public int calcRate(String bat) {
        int calcValue = 0;
        if (bat.equals("四球")) {
            // In the top half the bottom team fields, so its ranks are read. A lead of more than 6
            // for the batting side halves the walk chance with integer division: control rank 3
            // gives 17, halved to 8.
            if (_topBottomFlg == true) {
                if (_topPoint - _bottomPoint > 6) {
                    calcValue = _ballFourArray[_bottomControl - 1] / 2;
                } else {
                    calcValue = _ballFourArray[_bottomControl - 1];
                }
            } else {
                if (_bottomPoint - _topPoint > 6) {
                    calcValue = _ballFourArray[_topControl - 1] / 2;
                } else {
                    calcValue = _ballFourArray[_topControl - 1];
                }
            }
        } else if (bat.equals("ファンブル")) {
            if (_topBottomFlg == true) {
                calcValue = _errorArray[_bottomDefense - 1];
            } else {
                calcValue = _errorArray[_topDefense - 1];
            }

        } else if (bat.equals("暴投")) {
            if (_topBottomFlg == true) {
                calcValue = _errorArray[_bottomThrow - 1];
            } else {
                calcValue = _errorArray[_topThrow - 1];
            }
        }

        return calcValue;
    }


    /**
     * Rates for the batter at index batter in the batting team's list; strikeouts and hits also
     * use the fielding pitcher's rank. Any other string returns 0.
     */
    public int calcRate(String bat, int batter) {
        Map batterInfo;
        int calcValue = 0, batterStatus, pitcherStatus;
        if (_topBottomFlg == true) {
            batterInfo = (Map) _topBatterArray.get(batter);
            pitcherStatus = _bottomPitcher;
        } else {
            batterInfo = (Map) _bottomBatterArray.get(batter);
            pitcherStatus = _topPitcher;
        }

        if (bat.equals("三振")) {
            batterStatus = Integer.parseInt(batterInfo.get("hitting").toString());
            // Row is the batter's hitting rank, column the pitcher rank: hitting 5 against pitcher
            // 8 reads _kArray[4][7] = 30 percent.
            calcValue = _kArray[batterStatus - 1][pitcherStatus - 1];
        } else if (bat.equals("ヒット")) {
            batterStatus = Integer.parseInt(batterInfo.get("batter").toString());
            // Uses the combined batter rank: batter 7 against pitcher 2 reads _streakArray[6][1] =
            // 53 percent.
            calcValue = _streakArray[batterStatus - 1][pitcherStatus - 1];
        } else if (bat.equals("長打")) {
            batterStatus = Integer.parseInt(batterInfo.get("power").toString());
            // Power rank alone decides this rate, with no pitcher term.
            calcValue = _powerArray[batterStatus - 1];
        }

        return calcValue;
    }


    // 試合開始
    public int[] startGame(ArrayList topTeam, ArrayList bottomTeam) {
        // Both setups must run before any half-inning, since calcRate reads the tables and ranks
        // they fill.
        makeDefaultRate();
        makeTeamStatus(topTeam, bottomTeam);

        // Each side's batting position carries over from one of its half-innings to its next.
        int topBatter = 0, bottomBatter = 0;
        _topPoint = 0;
        _bottomPoint = 0;
        _inning = 0;

        // At most seven innings; a tie after the seventh ends with equal scores.
        for (; _inning < 7; _inning++) {
            _topBottomFlg = true;
            topBatter = simulationGame(topBatter);
            // Skips the bottom of the 7th when the home side already leads, and ends the game once
            // the bottom team leads by 10 or more after the top of the 5th or 6th; _inning + 1 is
            // the inning counted from 1.
            if ((_inning + 1 == 7 && _topPoint < _bottomPoint) || (_inning + 1 >= 5 && _bottomPoint - _topPoint >= 10 && _inning + 1 != 7)) {
                break;
            }
            _topBottomFlg = false;
            bottomBatter = simulationGame(bottomBatter);
            // After a full 5th or 6th inning, a 10-run lead by either side ends the game; the 7th
            // needs no check because the loop ends there.
            if (_inning + 1 >= 5 && Math.abs(_topPoint - _bottomPoint) >= 10 && _inning + 1 != 7) {
                break;
            }
        }
        // Scores are returned as {top team, bottom team}.
        return new int[]{_topPoint, _bottomPoint};
    }

    /**
     * Plays one half-inning for the side _topBottomFlg marks as batting, starting at batting
     * position batter, and returns the position of that side's next batter.
     */
    public int simulationGame(int batter) {
        // 初期化
        outCount = 0;
        // 1,2,3の塁
        int[] base = new int[]{0, 0, 0};

        // Each pass is one plate appearance: independent rolls on a new Random decide walk, else
        // strikeout, else hit, else ball in play.
        while (outCount < 3) {
            // Total runs before the appearance; the difference passed to onPlay is what this
            // appearance scored.
            int runsBefore = _topPoint + _bottomPoint;
            if (new Random().nextInt(100) < calcRate("四球")) {
                reachOnBase(base, "四球", batter);
            } else if (new Random().nextInt(100) < calcRate("三振", batter)) {
                // 三振アウト
                _play = "三振";
                outCount++;
            } else if (new Random().nextInt(100) < calcRate("ヒット", batter)) {
                // ヒットが成功するかどうか
                if (new Random().nextInt(100) > calcRate("長打", batter)) {
                    // Reached when the roll exceeds the power rate; with power rate 40 that is
                    // rolls 41 to 99.
                    reachOnBase(base, "ヒット", batter);
                } else {
                    // 長打確率
                    if (new Random().nextInt(100) < calcRate("長打", batter) / 5) {
                        // Extra bases: a triple under power / 5, else with a new roll a home run
                        // under power / 4, else a double; power 40 gives thresholds 8 and 10.
                        reachOnBase(base, "三塁打", batter);
                    } else if (new Random().nextInt(100) < calcRate("長打", batter) / 4) {
                        reachOnBase(base, "ホームラン", batter);
                    } else {
                        reachOnBase(base, "二塁打", batter);
                    }
                }
            } else {
                // アウト　ゴロか、外野フライなど・・
                if (new Random().nextInt(10) > 5) {
                    // ゴロ
                    if (new Random().nextInt(100) < calcRate("ファンブル")) {
                        // Ground ball (nextInt(10) of 6 to 9, 4 in 10): a fumble roll against the
                        // fielders' defense, or else a 1-in-10 roll, puts the batter on by error.
                        reachOnBase(base, "エラー", batter);
                    } else if (new Random().nextInt(10) > 8) { // エラー
                        reachOnBase(base, "エラー", batter);
                    } else {
                        // Otherwise the batter is out. reachOnBaseOut runs only when this was the
                        // first out, so its double-play handling starts with one out and adds at
                        // most one more.
                        _play = "ゴロ";
                        outCount++;
                        if (outCount < 2) {
                            reachOnBaseOut(base, "ダブルプレー", batter);
                        }
                    }
                } else { // おそらく外野フライか・・
                    // Fly ball: after the fumble check, a 2-in-10 roll treats it as a possible
                    // sacrifice fly, again only on the first out; otherwise it is an out with
                    // runners holding.
                    if (new Random().nextInt(100) < calcRate("ファンブル")) {
                        reachOnBase(base, "エラー", batter);
                    } else if (new Random().nextInt(10) > 7) {
                        // フライ　犠牲フライ　集計
                        _play = "フライ";
                        outCount++;
                        if (outCount < 2) {
                            reachOnBaseOut(base, "犠牲フライ", batter);
                        }
                    } else {
                        // 外野フライ
                        _play = "フライ";
                        outCount++;
                    }
                }
            }
            // _play was set by the branch taken, directly or through reachOnBase, before onPlay
            // reads it.
            onPlay(_topBottomFlg, _inning + 1, batter, _play, _topPoint + _bottomPoint - runsBefore, outCount);
            // Only batting positions 0 to 8 are used; after position 8 the order wraps to 0.
            batter++;
            if (batter == 9) {
                batter = 0;
            }
            // In the bottom half the inning stops mid-way once the home side leads in the 7th, or
            // leads by 10 or more from the 5th on. The game then ends through startGame's check or
            // because this was the last inning.
            if ((_inning + 1 == 7 && _topPoint < _bottomPoint && !_topBottomFlg) || (_inning + 1 >= 5 && _bottomPoint - _topPoint >= 10 && !_topBottomFlg)) {
                return batter;
            }
        }
        // Resets outs after a full three-out half; each call also resets them at its start.
        outCount = 0;
        return batter;
    }

    /**
     * Moves runners when the batter reaches base and records the outcome in _play. base holds
     * first, second and third as 1 for occupied and 0 for empty, and is changed in place. Runs go
     * to the batting side through addPoint.
     */
    public void reachOnBase(int[] base, String comment, int batter) {
        _play = comment;

        // Walks move only forced runners: each case fills the first empty base the force reaches.
        // With the bases loaded one run scores and the bases stay loaded.
        if (comment.equals("四球")) {
            if (base[0] == 1 && base[1] == 1 && base[2] == 1) {
                // 満塁
                addPoint(1);
            } else if (base[0] == 1 && base[1] == 1 && base[2] == 0) {
                // 3塁へ
                base[2] = 1;
            } else if (base[0] == 1 && base[1] == 0 && base[2] == 1) {
                // 2塁へ
                base[1] = 1;

            } else if (base[0] == 0 && base[1] == 1 && base[2] == 1) {
                // 1塁へ
                base[0] = 1;
            } else if (base[0] == 1 && base[1] == 0 && base[2] == 0) {
                // 2塁へ
                base[1] = 1;
            } else if (base[0] == 0 && base[1] == 1 && base[2] == 0) {
                // 1塁へ
                base[0] = 1;
            } else if (base[0] == 0 && base[1] == 0 && base[2] == 1) {
                // 一塁にいく
                base[0] = 1;
            } else {
                // 打者一塁に出塁
                base[0] = 1;
            }
        } else if (comment.equals("エラー")) {
            //記録上エラーで走者進塁
            if (base[0] == 1 && base[1] == 1 && base[2] == 1) {
                // 満塁
                addPoint(1);
            } else if (base[0] == 1 && base[1] == 1 && base[2] == 0) {
                // 3塁へ
                base[2] = 1;
            } else if (base[0] == 1 && base[1] == 0 && base[2] == 1) {
                // 三塁ランナーはホームイン、一塁ランナーは2塁へ
                addPoint(1);
                // On an error every runner moves up one base and a runner on third scores; with
                // first and third occupied, the runner from first takes second, and the batter
                // refills first below.
                base[0] = 0;
                base[2] = 0;
                base[1] = 1;
            } else if (base[0] == 0 && base[1] == 1 && base[2] == 1) {
                // 三塁ランナーはホームイン
                addPoint(1);
                // Runner on third scores and runner on second takes third, so third stays 1.
                base[1] = 0;
            } else if (base[0] == 1 && base[1] == 0 && base[2] == 0) {
                // 2塁へ
                base[0] = 0;
                base[1] = 1;
            } else if (base[0] == 0 && base[1] == 1 && base[2] == 0) {
                // 3塁へ
                base[1] = 0;
                base[2] = 1;
            } else if (base[0] == 0 && base[1] == 0 && base[2] == 1) {
                // ホームイン
                base[2] = 0;
                addPoint(1);
            }
            // 打者一塁に出塁
            base[0] = 1;
        } else if (comment.equals("ホームラン")) {
            // The batter plus one run per occupied base, with all bases cleared; bases loaded
            // gives 4.
            int runner = 1;
            if (base[0] == 1) {
                runner++;
                base[0] = 0;
            }
            if (base[1] == 1) {
                runner++;
                base[1] = 0;
            }
            if (base[2] == 1) {
                runner++;
                base[2] = 0;
            }
            addPoint(runner);
        } else if (comment.equals("三塁打")) {
            // Every runner scores and the batter ends on third.
            int runner = 0;
            if (base[2] == 1) {
                // 3塁にいる
                runner++;
                base[2] = 0;
            }
            if (base[1] == 1) {
                // 2塁にいる
                runner++;
                base[1] = 0;
            }
            if (base[0] == 1) {
                // 1塁にいる
                runner++;
                base[0] = 0;
            }
            base[2] = 1;
            if (runner != 0) {
                addPoint(runner);
            }
        } else if (comment.equals("二塁打")) {
            int runner = 0;
            if (base[2] == 1) {
                // 3塁にいる
                runner++;
                base[2] = 0;
            }
            if (base[1] == 1) {
                // 2塁にいる
                runner++;
                base[1] = 0;
            }
            if (base[0] == 1) {
                // 1塁にいる
                base[0] = 0;
                // On a double a runner from first scores 3 in 10 (rolls 7 to 9), else stops at
                // third; runners on second and third always score, and the batter takes second.
                if (new Random().nextInt(10) > 6) {
                    runner++;
                } else {
                    base[2] = 1;
                }
            }
            base[1] = 1;
            if (runner != 0) {
                addPoint(runner);
            }
        } else if (comment.equals("ヒット")) {
            // Runners are handled from third back to first, so a base is emptied before a trailing
            // runner moves onto it. Third scores; second scores 3 in 10, else stops at third and
            // pushes first to second.
            int runner = 0;
            if (base[2] == 1) {
                // 3塁にいると、ホームにかえる
                runner++;
                base[2] = 0;
            }
            if (base[1] == 1) {
                // 二塁ランナーは 3塁へ行くか、ホームインか
                // ランナー進行確率
                base[1] = 0;
                if (new Random().nextInt(10) > 6) {
                    // ホームへ
                    runner++;

                    // When the runner from second scores, the runner from first reaches third 7 in
                    // 10 (rolls 3 to 9), else second; clearing base[0] keeps the block below from
                    // moving him again.
                    if (base[0] == 1) {
                        base[0] = 0;
                        if (new Random().nextInt(10) > 2) {
                            base[2] = 1;
                        } else {
                            base[1] = 1;
                        }
                    }
                } else {
                    base[2] = 1; // 三塁へ
                    if (base[0] == 1) { // 一塁ランナーは二塁へ行く
                        base[0] = 0;
                        base[1] = 1; // 二塁へ
                    }
                }
            }
            // First is still occupied here only when second was empty; the runner reaches third 2
            // in 10, else second. Example: first and second with rolls 8 then 5 gives one run and
            // runners on first and third.
            if (base[0] == 1) {
                // １塁ランナーは、3塁まで行くか、2塁に止まるか
                base[0] = 0;
                if (new Random().nextInt(10) > 7) {
                    base[2] = 1;
                } else {
                    base[1] = 1;
                }
            }
            base[0] = 1;
            if (runner != 0) {
                addPoint(runner);
            }
        }
    }

    /**
     * Adjusts runners after a ground-ball or fly out that was the first of the half; it may score
     * a run or add one more out. Sacrifice-fly cases tag runners up, and double-play cases decide
     * between a second out and an advance. Any other comment changes nothing.
     */
    public void reachOnBaseOut(int[] base, String comment, int batter) {
        if (comment.equals("犠牲フライ")) {
            if (base[0] == 1 && base[1] == 1 && base[2] == 1) {
                // 一アウト 満塁 では 犠牲フライ確率 高い
                if (new Random().nextInt(10) > 2) {
                    if (new Random().nextInt(10) > 2) {
                        base[1] = 0;
                        base[2] = 1;
                    } else {
                        base[2] = 0;
                    }
                    addPoint(1);
                } else {
                    outCount++;
                    base[1] = 0;
                }
            } else if (base[0] == 1 && base[1] == 1 && base[2] == 0) {
                // 2塁から3塁へ 確率
                if (new Random().nextInt(10) > 3) {
                    base[1] = 0;
                    base[2] = 1;
                } else {
                    base[1] = 0;
                    outCount++;
                }
            } else if (base[0] == 0 && base[1] == 1 && base[2] == 1) {
                if (new Random().nextInt(10) > 2) {
                    if (new Random().nextInt(10) > 2) {
                        base[1] = 0;
                        base[2] = 1;
                    } else {
                        // 犠牲フライ
                        base[2] = 0;
                    }
                    addPoint(1);
                } else {
                    outCount++;
                    base[1] = 0;
                }
            } else if (base[0] == 1 && base[1] == 0 && base[2] == 1) {
                // ホームイン
                if (new Random().nextInt(10) > 2) {
                    base[2] = 0;
                    addPoint(1);
                } else {
                    outCount++;
                    base[2] = 0;
                }
            } else if (base[0] == 1 && base[1] == 0 && base[2] == 0) {
                // 一塁ランナーは動かない
            } else if (base[0] == 0 && base[1] == 1 && base[2] == 0) {
                if (new Random().nextInt(10) > 3) {
                    base[1] = 0;
                    base[2] = 1;
                } else {
                    base[1] = 0;
                    outCount++;
                }
            } else if (base[0] == 0 && base[1] == 0 && base[2] == 1) {
                // 一アウト ホームイン
                if (new Random().nextInt(10) > 2) {
                    base[2] = 0;
                    addPoint(1);
                } else {
                    outCount++;
                    base[2] = 0;
                }
            }
        }
        // Ground-ball cases: lead runners may hold, advance, score or be put out, depending on
        // rolls of nextInt(10).
        if (comment.equals("ダブルプレー")) {
            if (base[0] == 1 && base[1] == 1 && base[2] == 1) {
                // Bases loaded: a 9 adds an out and empties first; a 7 or 8 adds an out only when
                // two are already out, and any other roll leaves the bases unchanged.
                float rate = new Random().nextInt(10);
                if (rate > 8) {
                    // チャンス失敗
                    outCount++;
                    base[0] = 0;
                } else if (rate > 6) {
                    if (outCount == 2) {
                        // スリーアウト
                        outCount++;
                    }
                }
            } else if (base[0] == 1 && base[1] == 1 && base[2] == 0) { // 1 2塁
                // First and second: 2 in 10 adds an out and leaves one runner on third; otherwise
                // nothing changes.
                if (new Random().nextInt(10) > 7) {
                    // チャンス失敗
                    outCount++;
                    base[0] = 0;
                    base[1] = 0;
                    base[2] = 1;
                }
            } else if (base[0] == 1 && base[1] == 0 && base[2] == 1) { // 13塁
                float rate = new Random().nextInt(10);
                if (outCount == 2) {
                    if (rate > 8) {
                        base[0] = 1;
                        base[1] = 0;
                        base[2] = 0;
                        addPoint(1);
                    } else {
                        if (rate > 6) {
                            // スリーアウト
                            outCount++;
                        } else {
                            base[0] = 1;
                            base[1] = 1;
                            base[2] = 0;
                        }
                    }
                } else {
                    // With fewer than two outs, a 9 scores the runner from third and leaves only
                    // first occupied, an 8 adds an out and empties first, and 0 to 7 leave runners
                    // on first and second with third emptied and no run.
                    if (rate > 8) {
                        base[0] = 1;
                        base[1] = 0;
                        base[2] = 0;
                        addPoint(1);
                    } else {
                        if (rate > 7) {
                            outCount++;
                            base[0] = 0;
                        } else {
                            // スリーアウトにならない
                            base[0] = 1;
                            base[1] = 1;
                            base[2] = 0;
                        }
                    }
                }
            } else if (base[0] == 0 && base[1] == 1 && base[2] == 1) { // 23塁
                // Second and third: a 9 scores one run and empties second; otherwise 4 in 10 the
                // runner from second goes to first, and the rest leaves runners in place.
                if (new Random().nextInt(10) > 8) {
                    base[1] = 0;
                    base[2] = 1;
                    addPoint(1);
                } else {
                    if (new Random().nextInt(10) > 5) {
                        // 2アウト
                        // ランナーは1進塁
                        base[0] = 1;
                        base[1] = 0;
                    } else {
                        // 2アウト
                    }
                }
            } else if (base[0] == 1) { // 1塁
                // Runner on first only: 2 in 10 he is out; otherwise 5 in 10 (rolls 0 to 4) he
                // takes second, else he stays.
                if (new Random().nextInt(10) > 7) {
                    // 一塁ランナーアウト
                    outCount++;
                    base[0] = 0;
                } else {
                    if (new Random().nextInt(10) <= 4) {
                        // 二塁に進塁率
                        base[0] = 0;
                        base[1] = 1;
                    } else {
                        // 停まる
                    }
                }
            } else if (base[1] == 1) { // 2塁
                // Runner on second only: 2 in 10 he takes third; otherwise 1 in 10 he ends up on
                // first and second is emptied.
                if (new Random().nextInt(10) > 7) {
                    base[1] = 0;
                    base[2] = 1; // 三塁へ進塁
                } else {
                    if (new Random().nextInt(10) > 8) {
                        base[0] = 1; // 一塁へ 戻り
                        base[1] = 0;
                    } else {
                        // とまっている
                    }
                }
            } else if (base[2] == 1) { // 3塁
                // Runner on third only: 2 in 10 he scores; otherwise 1 in 10 he is out at third
                // and a runner is put on first.
                if (new Random().nextInt(10) > 7) {
                    base[2] = 0; // ホームインする
                    addPoint(1);
                } else {
                    if (new Random().nextInt(10) > 8) {
                        // アウト
                        base[0] = 1;
                        base[2] = 0;    // 三塁はアウトする
                    } else {
                        // とまっている
                    }
                }
            }
        }
    }

    /**
     * Called after each plate appearance: the half (true for the top), the inning from 1, the
     * batter's index in the batting team's list, the outcome (四球, 三振, ヒット, 二塁打, 三塁打,
     * ホームラン, エラー, ゴロ or フライ), the runs it scored and the outs after it. GameView
     * overrides it to log its own game; the CPU's games ignore it.
     */
    protected void onPlay(boolean top, int inning, int batter, String play, int runs, int outs) {
    }

    // 攻撃側のチームに点数を足す
    private void addPoint(int num) {
        // Reads the same flag as calcRate, so runs go to the side currently batting.
        if (_topBottomFlg == true) {
            _topPoint = _topPoint + num;
        } else {
            _bottomPoint = _bottomPoint + num;
        }
    }
}
