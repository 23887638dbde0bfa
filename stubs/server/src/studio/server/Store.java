// Stand-in for the app's HTTP server, which can't be had here: the in-memory state and the
// endpoints. It stores what the app sends and answers from what it stores; the seed file gives the
// starting state. JSON keys are the names the app's beans read (android/bean/*, entity/AppEntity).
package studio.server;

import studio.server.StudioServer.Reply;
import studio.server.StudioServer.Req;
import studio.server.StudioServer.Upload;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    /** One stored record: bean keys to values (String, Integer, List). */
    private static final class Rec extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;

        String s(String k) {
            Object v = get(k);
            return v == null ? "" : v.toString();
        }

        int i(String k) {
            Object v = get(k);
            return v instanceof Integer ? (Integer) v : toInt(v == null ? "" : v.toString());
        }
    }

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Keys whose values are ints in the app's beans; every other seeded value stays a String. */
    private static final Set<String> INT_KEYS = new HashSet<>(Arrays.asList("stAge", "stTeachingAge", "stNumber", "sfPopularityNumber",
            "stManner", "stResult", "pptType", "pptSecondsNumber", "pptComposition", "pptModelling", "pptStructure",
            "pptBwa", "pptSpace", "pptVolume", "pptTexture", "pptAverage", "stdSecondsNumber", "swrNumber", "smType",
            "smIsread", "smSourceType", "suaType"));
    /** Scores the app sends for each drawing type (LeaveMessageDialog.SaveReviewDrawing). */
    private static final Map<String, List<String>> SCORES = new HashMap<>();

    static {
        List<String> six = Arrays.asList("pptComposition", "pptModelling", "pptStructure", "pptBwa", "pptSpace", "pptVolume");
        SCORES.put("素描", six);
        SCORES.put("色彩", six.subList(0, 5));
        SCORES.put("速写", six);
        SCORES.put("设计", six.subList(0, 4));
    }

    // Error codes. LoginFragment reads 400103 (blocked) and 400106 (no such account); any other
    // code toasts "登录失败". Other callers treat every code other than 40000 as a failure.
    static final String BLOCKED = "400103", WRONG_PASSWORD = "400104", NO_ACCOUNT = "400106",
            BAD_PARAM = "400100", NOT_FOUND = "400200", CONFLICT = "400201";

    private final List<Rec> teachers = new ArrayList<>(), students = new ArrayList<>(), drawings = new ArrayList<>(),
            posts = new ArrayList<>(), comments = new ArrayList<>(), fans = new ArrayList<>(), thanks = new ArrayList<>(),
            messages = new ArrayList<>();
    /** Served files by name: generated placeholders and uploads. */
    private final Map<String, Upload> files = new HashMap<>();
    private int uploadCount;

    Store(Path seed) {
        loadSeed(new String(StudioServer.readFile(seed), StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed(String text) {
        Map<String, List<Rec>> kinds = new HashMap<>();
        kinds.put("teacher", teachers);
        kinds.put("student", students);
        kinds.put("drawing", drawings);
        kinds.put("post", posts);
        kinds.put("comment", comments);
        kinds.put("fan", fans);
        kinds.put("thanks", thanks);
        kinds.put("message", messages);
        Rec rec = null;
        String kind = null;
        List<Rec> media = new ArrayList<>();
        List<String> mediaKinds = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                kind = line.substring(1, line.length() - 1).trim();
                rec = new Rec();
                if (kinds.containsKey(kind)) kinds.get(kind).add(rec);
                else if (kind.equals("image") || kind.equals("sound")) {
                    media.add(rec);
                    mediaKinds.add(kind);
                } else throw new IllegalArgumentException("seed: unknown record kind [" + kind + "]");
                continue;
            }
            int eq = line.indexOf('=');
            if (rec == null || eq < 0) throw new IllegalArgumentException("seed: bad line: " + line);
            String k = line.substring(0, eq).trim(), v = line.substring(eq + 1).trim();
            rec.put(k, INT_KEYS.contains(k) ? (Object) toInt(v) : v);
        }
        for (int n = 0; n < media.size(); n++) {
            Rec m = media.get(n);
            if (mediaKinds.get(n).equals("image")) {
                String[] wh = m.s("size").split("x");
                files.put(m.s("name") + ".png", new Upload(m.s("name") + ".png", "image/png",
                        png(toInt(wh[0]), toInt(wh[1]), Color.decode(m.s("color")))));
            } else {
                files.put(m.s("name") + ".wav", new Upload(m.s("name") + ".wav", "audio/wav", silence(toInt(m.s("seconds")))));
            }
        }
        for (Rec p : posts) {
            String likes = p.s("likes");
            p.put("likes", likes.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(likes.split("\\s*,\\s*"))));
        }
    }

    /** A plain solid-colour PNG, drawn headless. */
    private static byte[] png(int w, int h, Color c) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = c.getRGB();
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A silent 8 kHz mono 16-bit WAV of the given length: the placeholder for seeded voice notes. */
    private static byte[] silence(int seconds) {
        int data = 8000 * 2 * Math.max(1, seconds);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        return b.array();
    }

    // ---------------------------------------------------------------- routing

    Reply handle(Req r) {
        switch (r.path) {
            case "appLogin/login.ph": return login(r);
            case "appStudioTeacher/selectDetail.ph": return teacher(r, r.p("stUuid"));
            case "appStudioUser/selectBenaBySuUuid.ph": return teacher(r, r.p("suUuid"));
            case "appPhPictureTeacher/searchList.ph": return drawingPage(r);
            case "appPhPictureTeacher/updateById.ph": return claim(r);
            case "appPhPictureTeacher/selectDetailsByPptuuid": return drawingDetail(r);
            case "appPhPictureTeacher/evaluate.ph": return evaluate(r);
            case "appPhPictureTeacher/pictureBack": return pictureBack(r);
            case "appimg/upload.ph": return upload(r, "upload");
            case "appimg/uploadToWebapps.ph": return upload(r, "upload2");
            case "appStudioTeacherDynamic/insert.ph": return postInsert(r);
            case "appStudioTeacherDynamic/searchForPage": return postPage(r);
            case "appStudioTeacherDynamic/selectDetail.ph": return postDetail(r);
            case "appStudioTeacherDynamic/deleteBean.ph": return postDelete(r);
            case "appStudioUserAttention/updateZanAndGuanzhu.ph": return like(r);
            case "appStudioComment/insertSelective.ph": return commentInsert(r);
            case "appStudioComment/searchForPage.ph": return commentPage(r);
            case "appStudioUserAttention/searchListByAtten.ph": return fanPage(r);
            case "appStudioWarmheartRecord/searchAll.ph": return thanksList(r);
            case "appStudioMessage/searchAll.ph": return messageList(r);
            case "static/login/help_list.html": return help();
            default:
                if (r.path.startsWith("files/") && files.containsKey(r.path.substring(6))) {
                    Upload f = files.get(r.path.substring(6));
                    return new Reply(200, f.contentType, f.bytes);
                }
                return new Reply(404, "text/plain; charset=UTF-8", ("no such path: /" + r.path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- account

    private Reply login(Req r) {
        if (r.p("slAccount").isEmpty() || r.p("slPassword").isEmpty()) return StudioServer.fail(BAD_PARAM, "account and password required");
        Rec t = find(teachers, x -> x.s("account").equals(r.p("slAccount")));
        if (t == null) return StudioServer.fail(NO_ACCOUNT, "no such account");
        if ("true".equals(t.s("blocked"))) return StudioServer.fail(BLOCKED, "account blocked");
        if (!t.s("password").equals(r.p("slPassword"))) return StudioServer.fail(WRONG_PASSWORD, "wrong password");
        return StudioServer.ok(t.s("stUuid"), r.base);
    }

    /** AppEntity of a teacher, with the counts worked out from what is stored. */
    private Reply teacher(Req r, String uuid) {
        Rec t = find(teachers, x -> x.s("stUuid").equals(uuid) && !uuid.isEmpty());
        if (t == null) return StudioServer.fail(NOT_FOUND, "no such teacher");
        Map<String, Object> e = copy(t, "account", "password", "blocked");
        e.put("stFansNumber", count(fans, f -> f.s("suaAttUuid").equals(uuid)));
        e.put("stThumbsUpCount", posts.stream().filter(p -> p.s("stdStUuid").equals(uuid))
                .mapToInt(p -> likes(p).size()).sum());
        e.put("stOnlineCounselingNumber", count(drawings, d -> d.s("pptStUuid").equals(uuid) && d.i("pptType") == 1));
        e.put("stIsdelete", false);
        e.put("unclaimedNum", String.valueOf(count(drawings, this::inPool)));
        e.put("unreadNum", String.valueOf(count(messages, m -> m.s("smJsUuid").equals(uuid) && m.i("smIsread") == 0)));
        return StudioServer.ok(e, r.base);
    }

    // ---------------------------------------------------------------- drawings

    private boolean inPool(Rec d) {
        return d.s("pptStUuid").isEmpty() && d.i("pptType") == 0;
    }

    /** Pool of unclaimed drawings (type=0), else the teacher's by pptType: 0 pending, 1 reviewed and returned (2). */
    private Reply drawingPage(Req r) {
        List<Rec> list;
        if ("0".equals(r.p("type"))) {
            list = sorted(drawings, this::inPool, "phpCreatetime");
        } else {
            String teacher = r.p("pptStUuid");
            int type = toInt(r.p("pptType"));
            list = sorted(drawings, d -> !teacher.isEmpty() && d.s("pptStUuid").equals(teacher)
                    && (type == 0 ? d.i("pptType") == 0 : d.i("pptType") != 0), "pptCreatetime");
        }
        return StudioServer.ok(page(list, r, this::drawingRow), r.base);
    }

    /** A TeacherReviewDrawingBean.RowsBean: the drawing with its student and reviewing teacher. */
    private Map<String, Object> drawingRow(Rec d) {
        Map<String, Object> row = copy(d, "student");
        Rec s = find(students, x -> x.s("suUuid").equals(d.s("student")));
        if (s != null) for (String k : Arrays.asList("suNickname", "suImage", "suCity", "suSchool", "suClazz")) row.put(k, s.s(k));
        Rec t = find(teachers, x -> x.s("stUuid").equals(d.s("pptStUuid")) && !d.s("pptStUuid").isEmpty());
        if (t != null) {
            row.put("stName", t.s("stName"));
            row.put("stImage", t.s("stPicture"));
        }
        row.put("pptIsdelete", false);
        return row;
    }

    private Reply claim(Req r) {
        Rec d = find(drawings, x -> x.s("pptUuid").equals(r.p("pptUuid")));
        if (d == null) return StudioServer.fail(NOT_FOUND, "no such drawing");
        if (find(teachers, x -> x.s("stUuid").equals(r.p("pptStUuid"))) == null) return StudioServer.fail(BAD_PARAM, "no such teacher");
        if (!inPool(d)) return StudioServer.fail(CONFLICT, "already claimed");
        d.put("pptStUuid", r.p("pptStUuid"));
        d.put("pptCreatetime", now());
        return StudioServer.ok(d.s("pptUuid"), r.base);
    }

    private Reply drawingDetail(Req r) {
        Rec d = find(drawings, x -> x.s("pptUuid").equals(r.p("pptUuid")));
        if (d == null) return StudioServer.fail(NOT_FOUND, "no such drawing");
        return StudioServer.ok(drawingRow(d), r.base);
    }

    /** Pending drawing of this teacher, or null. */
    private Rec pending(Req r) {
        Rec d = find(drawings, x -> x.s("pptUuid").equals(r.p("pptUuid")));
        return d != null && d.i("pptType") == 0 && !r.p("pptStUuid").isEmpty()
                && d.s("pptStUuid").equals(r.p("pptStUuid")) ? d : null;
    }

    private Reply evaluate(Req r) {
        Rec d = pending(r);
        if (d == null) return StudioServer.fail(CONFLICT, "not a pending drawing of this teacher");
        if (r.p("pptPicture").isEmpty()) return StudioServer.fail(BAD_PARAM, "pptPicture required");
        d.put("pptPicture", r.p("pptPicture"));
        d.put("pptVoice", r.p("pptVoice"));
        d.put("pptSecondsNumber", toInt(r.p("pptSecondsNumber")));
        d.put("pptArrays", r.p("pptArrays").isEmpty() ? "[]" : r.p("pptArrays"));
        d.put("pptLeaving", r.p("pptLeaving"));
        List<String> keys = SCORES.getOrDefault(d.s("phpType"), new ArrayList<String>());
        int sum = 0;
        for (String k : keys) {
            int v = toInt(r.p(k));
            d.put(k, v);
            sum += v;
        }
        d.put("pptAverage", keys.isEmpty() ? 0 : Math.round((float) sum / keys.size()));
        d.put("pptType", 1);
        d.put("pptCreatetime", now());
        return StudioServer.ok(d.s("pptUuid"), r.base);
    }

    private Reply pictureBack(Req r) {
        Rec d = pending(r);
        if (d == null) return StudioServer.fail(CONFLICT, "not a pending drawing of this teacher");
        if (r.p("pptLeaving").isEmpty()) return StudioServer.fail(BAD_PARAM, "reason required");
        d.put("pptLeaving", r.p("pptLeaving"));
        d.put("pptType", 2);
        d.put("pptCreatetime", now());
        return StudioServer.ok(d.s("pptUuid"), r.base);
    }

    // ---------------------------------------------------------------- files

    private Reply upload(Req r, String field) {
        Upload f = r.files.get(field);
        if (f == null) return StudioServer.fail(BAD_PARAM, "multipart file field '" + field + "' required");
        String name = f.filename.replaceAll(".*[/\\\\]", "");
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
        String stored = "u" + (++uploadCount) + ext;
        files.put(stored, new Upload(stored, f.contentType, f.bytes));
        return StudioServer.ok(r.base + "files/" + stored, r.base);
    }

    // ---------------------------------------------------------------- posts

    @SuppressWarnings("unchecked")
    private static List<String> likes(Rec post) {
        return (List<String>) post.get("likes");
    }

    private Rec post(String uuid) {
        return find(posts, p -> p.s("stdUuid").equals(uuid) && !uuid.isEmpty());
    }

    private Reply postInsert(Req r) {
        if (find(teachers, x -> x.s("stUuid").equals(r.p("stdStUuid"))) == null) return StudioServer.fail(BAD_PARAM, "no such teacher");
        if (r.p("stdPicture").isEmpty()) return StudioServer.fail(BAD_PARAM, "stdPicture required");
        Rec p = new Rec();
        p.put("stdUuid", newId());
        for (String k : Arrays.asList("stdStUuid", "stdPicture", "stdVoice", "stdCharacter", "stdLeaving")) p.put(k, r.p(k));
        p.put("stdSecondsNumber", toInt(r.p("stdSecondsNumber")));
        p.put("stdCreatetime", now());
        p.put("likes", new ArrayList<String>());
        posts.add(p);
        return StudioServer.ok(p.s("stdUuid"), r.base);
    }

    /** A post as TeacherDtBean.RowsBean / TeacherDtInfoBean read it, likes seen from viewer. */
    private Map<String, Object> postRow(Rec p, String viewer) {
        Map<String, Object> row = copy(p, "likes");
        List<String> likes = likes(p);
        row.put("stdThumbsUpCount", likes.size());
        row.put("stdThumbsNames", likes.stream().limit(3).map(this::nameOf).collect(Collectors.joining(",")));
        row.put("isThumbs", !viewer.isEmpty() && likes.contains(viewer) ? 1 : 0);
        row.put("stdCommendsnumber", count(comments, c -> c.s("stdUuid").equals(p.s("stdUuid"))));
        row.put("stdIsdelete", false);
        return row;
    }

    private Reply postPage(Req r) {
        String teacher = r.p("stdStUuid");
        List<Rec> list = sorted(posts, p -> !teacher.isEmpty() && p.s("stdStUuid").equals(teacher), "stdCreatetime");
        return StudioServer.ok(page(list, r, p -> postRow(p, r.p("suuuid"))), r.base);
    }

    private Reply postDetail(Req r) {
        Rec p = post(r.p("stdUuid"));
        if (p == null) return StudioServer.fail(NOT_FOUND, "no such post");
        return StudioServer.ok(postRow(p, r.p("suuuid")), r.base);
    }

    private Reply postDelete(Req r) {
        Rec p = post(r.p("stdUuid"));
        if (p == null) return StudioServer.fail(NOT_FOUND, "no such post");
        posts.remove(p);
        return StudioServer.ok(p.s("stdUuid"), r.base);
    }

    /** suaType 4: like a post (suaIsdelete False) or take the like back (suaIsdelete True). */
    private Reply like(Req r) {
        if (!"4".equals(r.p("suaType"))) return StudioServer.fail(BAD_PARAM, "only suaType 4 (like a post) is served");
        String user = r.p("suaSuUuid");
        if (user.isEmpty()) return StudioServer.fail(BAD_PARAM, "suaSuUuid required");
        Rec p = post(r.p("suaAttUuid"));
        if (p == null) return StudioServer.fail(NOT_FOUND, "no such post");
        boolean undo = "true".equalsIgnoreCase(r.p("suaIsdelete"));
        if (undo) likes(p).remove(user);
        else if (!likes(p).contains(user)) likes(p).add(0, user);
        return StudioServer.ok(String.valueOf(likes(p).size()), r.base);
    }

    // ---------------------------------------------------------------- comments

    /** scType 3: comment on a post; scType 4: reply to a comment (scObjectUuid is the comment). */
    private Reply commentInsert(Req r) {
        String type = r.p("scType"), object = r.p("scObjectUuid");
        String postId;
        if ("3".equals(type)) {
            if (post(object) == null) return StudioServer.fail(NOT_FOUND, "no such post");
            postId = object;
        } else if ("4".equals(type)) {
            Rec parent = find(comments, c -> c.s("scUuid").equals(object) && c.s("scType").equals("3"));
            if (parent == null) return StudioServer.fail(NOT_FOUND, "no such comment");
            postId = parent.s("stdUuid");
        } else {
            return StudioServer.fail(BAD_PARAM, "scType 3 or 4 required");
        }
        if (r.p("scUserUuid").isEmpty()) return StudioServer.fail(BAD_PARAM, "scUserUuid required");
        if (r.p("scContent").isEmpty() && r.p("scVoice").isEmpty()) return StudioServer.fail(BAD_PARAM, "scContent or scVoice required");
        Rec c = new Rec();
        c.put("scUuid", newId());
        c.put("scObjectUuid", object);
        c.put("scType", type);
        for (String k : Arrays.asList("scContent", "scVoice", "scUserUuid", "scReplyName", "scReplyUuid")) c.put(k, r.p(k));
        c.put("scUsername", r.p("scUsername").isEmpty() ? nameOf(r.p("scUserUuid")) : r.p("scUsername"));
        c.put("scCreatetime", now());
        c.put("stdUuid", postId);
        comments.add(c);
        return StudioServer.ok(c.s("scUuid"), r.base);
    }

    private Map<String, Object> commentRow(Rec c) {
        Map<String, Object> row = copy(c);
        row.put("scImage", imageOf(c.s("scUserUuid")));
        row.put("scIsdelete", false);
        return row;
    }

    /** TchPJBean: a page of a post's comments, newest first, each with its replies (lists) oldest first. */
    private Reply commentPage(Req r) {
        String object = r.p("scObjectUuid");
        List<Rec> list = sorted(comments, c -> c.s("scType").equals("3") && c.s("scObjectUuid").equals(object), "scCreatetime");
        return StudioServer.ok(page(list, r, c -> {
            Map<String, Object> row = commentRow(c);
            List<Rec> replies = sorted(comments, x -> x.s("scType").equals("4") && x.s("scObjectUuid").equals(c.s("scUuid")), "scCreatetime");
            java.util.Collections.reverse(replies);
            row.put("lists", replies.stream().map(this::commentRow).collect(Collectors.toList()));
            return row;
        }), r.base);
    }

    // ---------------------------------------------------------------- fans, thanks, messages, help

    private Reply fanPage(Req r) {
        String teacher = r.p("suaAttUuid");
        List<Rec> list = sorted(fans, f -> !teacher.isEmpty() && f.s("suaAttUuid").equals(teacher), "suaCreatetime");
        return StudioServer.ok(page(list, r, f -> {
            Map<String, Object> row = copy(f);
            row.put("suaType", 0);
            row.put("suaIsdelete", false);
            row.put("suNickname", nameOf(f.s("suaSuUuid")));
            row.put("suImg", imageOf(f.s("suaSuUuid")));
            return row;
        }), r.base);
    }

    private Reply thanksList(Req r) {
        String teacher = r.p("swrStUuid");
        return StudioServer.ok(sorted(thanks, t -> !teacher.isEmpty() && t.s("swrStUuid").equals(teacher), "swrCreatetime")
                .stream().map(t -> {
                    Map<String, Object> row = copy(t);
                    row.put("swrIsdelete", false);
                    row.put("swrStName", nameOf(t.s("swrStUuid")));
                    row.put("swrSuName", nameOf(t.s("swrSuUuid")));
                    row.put("swrSuImage", imageOf(t.s("swrSuUuid")));
                    return row;
                }).collect(Collectors.toList()), r.base);
    }

    private Reply messageList(Req r) {
        String teacher = r.p("smJsUuid");
        return StudioServer.ok(sorted(messages, m -> !teacher.isEmpty() && m.s("smJsUuid").equals(teacher), "smCreatetime")
                .stream().map(m -> {
                    Map<String, Object> row = copy(m);
                    row.put("smIsdelete", false);
                    return row;
                }).collect(Collectors.toList()), r.base);
    }

    private static Reply help() {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>使用说明</title></head><body>\n"
                + "<h1>使用说明</h1>\n<ol>\n"
                + "<li>首页领取学生的作品，领取后在“我的评画”中查看。</li>\n"
                + "<li>未评画：打分、在画上标注并录音，留言后提交；不合格的作品可以退回并说明原因。</li>\n"
                + "<li>已评画：查看分数、留言和标注录音。</li>\n"
                + "<li>教学随拍：发布图片或视频动态，可附语音；在动态详情中回复评论。</li>\n"
                + "</ol>\n</body></html>\n";
        return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private String nameOf(String uuid) {
        Rec t = find(teachers, x -> x.s("stUuid").equals(uuid));
        if (t != null) return t.s("stName");
        Rec s = find(students, x -> x.s("suUuid").equals(uuid));
        return s != null ? s.s("suNickname") : "";
    }

    private String imageOf(String uuid) {
        Rec t = find(teachers, x -> x.s("stUuid").equals(uuid));
        if (t != null) return t.s("stPicture");
        Rec s = find(students, x -> x.s("suUuid").equals(uuid));
        return s != null ? s.s("suImage") : "";
    }

    /** {page, total (number of pages), records, currentPageSize, rows} of the requested page. */
    private static Map<String, Object> page(List<Rec> all, Req r, Function<Rec, Map<String, Object>> row) {
        int page = Math.max(1, toInt(r.p("page")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        List<Map<String, Object>> rows = all.subList(from, to).stream().map(row).collect(Collectors.toList());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", page);
        m.put("total", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        m.put("records", all.size());
        m.put("currentPageSize", rows.size());
        m.put("rows", rows);
        return m;
    }

    /** Matching records, newest first by the given time key (times are "yyyy-MM-dd HH:mm:ss"). */
    private static List<Rec> sorted(List<Rec> list, Predicate<Rec> which, String timeKey) {
        List<Rec> out = list.stream().filter(which).collect(Collectors.toList());
        java.util.Collections.reverse(out); // equal times: the one stored later comes first
        out.sort(Comparator.comparing((Rec x) -> x.s(timeKey)).reversed());
        return out;
    }

    private static Rec find(List<Rec> list, Predicate<Rec> which) {
        return list.stream().filter(which).findFirst().orElse(null);
    }

    private static int count(List<Rec> list, Predicate<Rec> which) {
        return (int) list.stream().filter(which).count();
    }

    private static Map<String, Object> copy(Rec r, String... without) {
        Map<String, Object> m = new LinkedHashMap<>(r);
        for (String k : without) m.remove(k);
        return m;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
