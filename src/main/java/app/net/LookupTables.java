/*
 * Builds three string-to-string tables, each new on every call: app market names keyed by numeric
 * id, user-facing messages for network failure kinds and HTTP status codes, and account error
 * messages keyed by negative result codes. The methods share no state, so a caller may change or
 * cache a returned map without touching later calls. Every key is text, so numeric codes must be
 * looked up in their decimal string form.
 */
package app.net;

import java.util.HashMap;

public class LookupTables
{
	/**
	 * Keys are market ids as decimal strings from "2" to "15"; any other id, including "1", gets
	 * null from get.
	 */
	public static final HashMap<String, String> getMarketNames ()
	{
		HashMap<String, String> ret = new HashMap<String, String>();
		ret.put("2", "应用宝");
		ret.put("3", "360手机助手");
		ret.put("4", "百度手机助手");
		ret.put("5", "豌豆荚");
		ret.put("6", "华为应用市场");
		ret.put("7", "小米应用商场");
		ret.put("8", "联想乐商店");
		ret.put("9", "魅族");
		ret.put("10", "PP助手");
		ret.put("11", "酷派");
		ret.put("12", "OPPO");
		ret.put("13", "VIVO");
		ret.put("14", "三星");
		ret.put("15", "安智电子市场");
		return ret;
	}

	/**
	 * Mixes two kinds of key in one table, named failure categories and status codes as text, so
	 * one lookup serves both an error kind and a code such as String.valueOf(404).
	 */
	public static final HashMap<String, String> getHttpStatusMessages ()
	{
		HashMap<String, String> ret = new HashMap<String, String>();
		// These four word keys cannot clash with the numeric status keys below, which lets both
		// share the map.
		ret.put("TimeoutError", "网络状况不好，请重新再试");
		ret.put("NetworkError", "网络好像不给力...");
		ret.put("ServerError", "网络异常，请重新再试");
		ret.put("GenericError", "请求失败，请重新再试");
		
		// Codes not listed here, such as 418, are absent and get returns null, so callers need
		// their own fallback message.
		ret.put("100", "客户端应当继续发送完整的请求。");
		ret.put("101", "请采用不同的协议来完成请求。");
		ret.put("102", "处理将被继续执行。");
		ret.put("200", "请求已成功。");
		ret.put("201", "需要的资源无法及时建立的话。");
		ret.put("202", "服务器已接受请求，但尚未处理。");
		ret.put("203", "服务器已成功处理了请求，但返回的实体头部元信息不是在原始服务器上有效的确定集合。");
		ret.put("204", "服务器成功处理了请求，但不需要返回任何实体内容，并且希望返回更新了的元信息。");
		ret.put("205", "服务器成功处理了请求，且没有返回任何内容。");
		ret.put("206", "服务器已经成功处理了部分 GET 请求。请确保HTTP消息头已经正确设置。");
		ret.put("207", "207");
		ret.put("300", "请求被重定向");
		ret.put("301", "资源（网页等）被永久转移到其它URL");
		ret.put("302", "302");
		ret.put("303", "对应当前请求的响应可以在另一个 URI 上被找到，而且客户端应当采用 GET 的方式访问那个资源。");
		ret.put("304", "304");
		ret.put("305", "被请求的资源必须通过指定的代理才能被访问。");
		ret.put("306", "306");
		ret.put("307", "307");
		ret.put("400", "请求参数有误。");
		ret.put("401", "当前请求需要用户验证。");
		ret.put("402", "402");
		ret.put("403", "服务器已经理解请求，但是拒绝执行它。");
		ret.put("404", "请求失败，请求所希望得到的资源未被在服务器上发现。");
		ret.put("405", "请求行中指定的请求方法不能被用于请求相应的资源。");
		ret.put("406", "请求的资源的内容特性无法满足请求头中的条件，因而无法生成响应实体。");
		ret.put("407", "当前请求需要用户验证。");
		ret.put("408", "请求超时。");
		ret.put("409", "由于和被请求的资源的当前状态之间存在冲突，请求无法完成。");
		ret.put("410", "被请求的资源在服务器上已经不再可用，而且没有任何已知的转发地址。");
		ret.put("411", "服务器拒绝在没有定义 Content-Length 头的情况下接受请求。");
		ret.put("412", "服务器在验证在请求的头字段中给出先决条件时，没能满足其中的一个或多个。");
		ret.put("413", "服务器拒绝处理当前请求，因为该请求提交的实体数据大小超过了服务器愿意或者能够处理的范围。");
		ret.put("414", "请求的URI 长度超过了服务器能够解释的长度，因此服务器拒绝对该请求提供服务。");
		ret.put("415", "对于当前请求的方法和所请求的资源，请求中提交的实体并不是服务器中所支持的格式，因此请求被拒绝。");
		ret.put("416", "请求指定的所有数据范围的首字节位置超过了当前资源的长度。");
		ret.put("417", "在请求头 Expect 中指定的预期内容无法被服务器满足。");
		ret.put("421", "从当前客户端所在的IP地址到服务器的连接数超过了服务器许可的最大范围。");
		ret.put("422", "从当前客户端所在的IP地址到服务器的连接数超过了服务器许可的最大范围。");
		ret.put("422", "请求格式正确，但是由于含有语义错误，无法响应。");
		ret.put("424", "由于之前的某个请求发生的错误，导致当前请求失败。");
		ret.put("425", "425");
		ret.put("426", "客户端应当切换到TLS/1.0。");
		ret.put("449", "449");
		ret.put("500", "服务器的程序出错。");
		ret.put("501", "服务器不支持当前请求所需要的某个功能。");
		ret.put("502", "作为网关或者代理工作的服务器尝试执行请求时，从上游服务器接收到无效的响应。");
		ret.put("503", "服务器维护或者过载。");
		ret.put("504", "未能从上游服务器收到响应。");
		ret.put("505", "服务器不支持，或者拒绝支持在请求中使用的 HTTP 版本。");
		ret.put("506", "506");
		ret.put("507", "服务器无法存储完成请求所必须的内容。");
		ret.put("509", "服务器达到带宽限制。");
		ret.put("510", "获取资源所需要的策略并没有没满足。");
		
		return ret;		
	}

	/**
	 * Keys are negative result codes as strings from "-1" to "-25"; an int code must be converted
	 * first, so -4 becomes "-4" to reach the wrong username-or-password message.
	 */
	public static final HashMap<String, String> getAccountErrorMessages ()
	{
		HashMap<String, String> ret = new HashMap<String, String>();

		ret.put("-1", "缺少必要参数");
		ret.put("-2", "参数格式错误");
		ret.put("-3", "注册账户已经存");
		ret.put("-4", "用户名或密码输入错误");
		ret.put("-5", "系统运行期异常");
		ret.put("-6", "签名错误");
		ret.put("-7", "验证码无效请重新获取");
		ret.put("-8", "验证码错误请重新输入");
		ret.put("-9", "验证码发送过于频繁");
		ret.put("-10", "用户未注册");
		// The attempt count and 30-minute lock are written into the text itself, so changing them
		// means editing this string.
		ret.put("-11", "您输入的错误密码已超过3次，账户被锁定，请30分钟后重试");
		ret.put("-12", "用户被锁定");
		ret.put("-13", "同一设备号每小时只能发送5次验证码");
		ret.put("-14", "您尚未登录客户端请登录");
		ret.put("-15", "登录超时请重新登录");
		ret.put("-16", "用户未认证");
		ret.put("-17", "推荐码错误请重新输入");
		ret.put("-18", "亲！请不要重复提交");
		ret.put("-19", "上送证件号码与原先保存不一致");
		ret.put("-20", "该证件号码已存在对应用户");
		ret.put("-21", "该用户已绑定银行卡，不能重复绑定");
		ret.put("-22", "该用户未绑定银行卡");
		ret.put("-23", "正在进行的股指产品不可退出");
		ret.put("-24", "系统维护中");
		ret.put("-25", "获取验证码失败");
		return ret;
	}
}
