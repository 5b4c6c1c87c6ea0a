/*
 * Part of the shop server stand-in (see ShopServer): the account methods beside the login, i.e.
 * registration, the image captcha, codes "sent" by SMS or mail, the password reset and logout.
 * Nothing is sent anywhere: each code is kept in sentCodes, where a test reads it as the user
 * would read the message.
 */
package com.brivavik.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONObject;

public class AccountApi2 {
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    /** 3x5 pixel digits, one bit a pixel, rows top down. */
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** The last code sent to each account (phone or e-mail address). */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Accounts a reset mail was sent to. */
    public final Set<String> resetMails = Collections.synchronizedSet(new HashSet<>());
    /** Phone numbers whose reset code was checked, so that a new password may be set. */
    private final Set<String> verified = Collections.synchronizedSet(new HashSet<>());
    private final Random random = new Random();

    AccountApi2(ShopServer s) {
        s.register("app_account.valid_mobile_num", c -> {
            account(c.str("mobile"));
            return null;
        });
        s.register("sso_account.capacha", c -> {
            String text = String.format("%04d", random.nextInt(10000));
            String id = ShopServer.md5(text + System.nanoTime()).substring(0, 12);
            s.uploads.put("captcha_" + id + ".png", image(text));
            return new JSONObject().put("image_url", s.host() + "/img/captcha_" + id + ".png").put("session_id", id);
        });
        s.register("app_account.getvalidcode", c -> {
            String account = account(c.str("mobile"));
            if ("reset".equals(c.str("type")) && !s.users.containsKey(account))
                throw new ShopServer.ApiError(5, "该账号未注册");
            sentCodes.put(account, String.format("%06d", random.nextInt(1000000)));
            c.reply.put("msg", "验证码已发送，请注意查收");
            return null;
        });
        s.register("app_account.reg", c -> {
            String name = account(c.str("username"));
            String password = c.str("password");
            if (s.users.containsKey(name)) throw new ShopServer.ApiError(3, "该账号已注册");
            if (password == null || password.length() < 6) throw new ShopServer.ApiError(4, "密码至少6位");
            checkCode(name, c.str("valid_code"));
            s.users.put(name, new JSONObject().put("password", password).put("head_ico", "")
                    .put("is_receive_app_message", 0));
            return new JSONObject().put("username", name);
        });
        s.register("app_account.getvalidtype", c -> {
            String account = c.str("account");
            if (account == null || !s.users.containsKey(account)) throw new ShopServer.ApiError(5, "账号不存在");
            return new JSONObject().put("type", PHONE.matcher(account).matches() ? "mobile" : "email");
        });
        s.register("app_account.sendemail", c -> {
            String email = c.str("email");
            if (email == null || !EMAIL.matcher(email).matches() || !s.users.containsKey(email))
                throw new ShopServer.ApiError(5, "该邮箱未注册");
            resetMails.add(email);
            c.reply.put("msg", "邮件已发送");
            return null;
        });
        s.register("app_account.validmobile", c -> {
            String mobile = c.str("mobile");
            boolean ok = mobile != null && s.users.containsKey(mobile) && c.str("valid_code") != null
                    && c.str("valid_code").equals(sentCodes.get(mobile));
            if (ok) {
                sentCodes.remove(mobile);
                verified.add(mobile);
            }
            // This reply is read at its top level (ValidMobileBean).
            c.reply.put("code", ok ? 0 : 6).put("message", ok ? "验证成功" : "验证码错误")
                    .put("jump_url", "").put("server_time", String.valueOf(System.currentTimeMillis() / 1000));
            return null;
        });
        s.register("app_account.editpassword", c -> {
            String mobile = c.str("mobile");
            String password = c.str("password");
            if (mobile == null || !verified.remove(mobile)) throw new ShopServer.ApiError(7, "请先验证手机号");
            if (password == null || password.length() < 6) throw new ShopServer.ApiError(4, "密码至少6位");
            s.users.get(mobile).put("password", password);
            c.reply.put("msg", "密码修改成功");
            return null;
        });
        s.register("sso_account.logout", c -> {
            s.sessions.remove(c.sid());
            return null;
        });
    }

    /** A phone number or e-mail address, else an error. */
    private static String account(String account) throws ShopServer.ApiError {
        if (account == null || !(PHONE.matcher(account).matches() || EMAIL.matcher(account).matches()))
            throw new ShopServer.ApiError(1, "请输入正确的手机号或邮箱");
        return account;
    }

    private void checkCode(String account, String code) throws ShopServer.ApiError {
        if (code == null || !code.equals(sentCodes.get(account))) throw new ShopServer.ApiError(6, "验证码错误");
        sentCodes.remove(account);
    }

    /** The captcha text drawn in 3x5 pixel digits, 4 pixels a dot. */
    private static byte[] image(String text) throws Exception {
        BufferedImage img = new BufferedImage(16 * text.length() + 4, 28, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, 0xFFFFFF);
        for (int i = 0; i < text.length(); i++) {
            int bits = DIGITS[text.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if ((bits >> (14 - p) & 1) == 0) continue;
                for (int dx = 0; dx < 4; dx++)
                    for (int dy = 0; dy < 4; dy++) img.setRGB(4 + 16 * i + p % 3 * 4 + dx, 4 + p / 3 * 4 + dy, 0x333333);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
