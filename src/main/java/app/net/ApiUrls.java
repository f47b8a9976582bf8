package app.net;

/**
 * Every constant repeats the same host and scheme; at() moves any of them onto the server setting.
 */
public class ApiUrls 
{
	public static final String aboutUrl = "http://www.host.example/h5NewDo/about/v";
	public static final String serviceUrl = "http://www.host.example/h5NewDo/service/v";
	public static final String helpUrl = "http://www.host.example/h5NewDo/help/v";
	public static final String detailUrl = "http://www.host.example/h5NewDo/detail/";
	public static final String myCustomerUrl = "http://www.host.example/h5NewDoAgent/myCustomer/";
	public static final String agreementUrl = "http://www.host.example/h5NewDo/agreement/0/v";
	public static final String apiUrl = "http://interface.example/api/";

	/**
	 * The server setting: the system property "newdo.server" (such as "http://127.0.0.1:8080")
	 * moves url onto that server, keeping its path; without it url stays on the host it names.
	 */
	public static String at(String url) {
		String server = System.getProperty("newdo.server");
		return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
	}
}
