/*
 * Sends XML requests to a remote web service in one of four ways: a SOAP 1.1 call over HTTP, a
 * SOAP call over HTTPS, a raw XML POST over HTTPS, or a raw XML POST over HTTP. CallService(xml,
 * type) picks the way from a SystemConfig.CallServiceType code, and each public CallService* entry
 * first runs Config(). Config() fills the shared static namespace, base address, host, port and
 * path from SystemConfig the first time it runs. The POST paths keep the server's ASP.NET session
 * cookie in a static field and send it back on later requests. Every path returns the response
 * text, or null when the call fails.
 */
package com.sylevel.util;

import java.net.URI;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.HttpsTransportSE;

public class SrxCallService {
	/**
	 * Link selector read by Config(): "0" picks webServiceIP0, and "1", "2" and "3" pick the
	 * addresses whose codes match SystemConfig.eLinkType. It takes effect only before the first
	 * Config() run.
	 */
	public static String sLinkType = "1";
	private static String nameSpace ="";
	private static String iP = "";
	private static String webServiceURL = "";
	/**
	 * HOST and PORT are taken from iP by Config() and are used only by the HTTPS transports.
	 */
	private static String HOST="";
	private static int PORT=443;
	/**
	 * Makes Config() a one-time step for the whole process. Once it is true, later changes to
	 * sLinkType or SystemConfig are not picked up.
	 */
	private static Boolean loadConfig = false;
	/**
	 * Session id captured from the server's ASP.NET_SessionId cookie. Both POST methods read and
	 * write it, so consecutive requests from any instance share one server session.
	 */
	private static String SessionId = "";
	private String methodName = "";
	/**
	 * Parameters for the SOAP call, each added as a string property. An entry is replaced by
	 * execute(par, xml) and executeHttps(par, xml).
	 */
	private Map<String, String> props = null;
	/**
	 * 超时时间
	 */
	int TIMEOUT = 15000;
	/**
	 * Leaves all settings to Config(), which every CallService* entry runs before sending.
	 */
	public SrxCallService() {
		
	}
	
	/**
	 * Assigns the static namespace, address and path through this, which changes them for all
	 * instances. A later first-time Config() run overwrites them again.
	 */
	public SrxCallService(String nameSpace,String iP,String webServiceURL,String methodName,Map<String, String> props) {
		this.nameSpace = nameSpace;
		this.iP = iP;
		this.webServiceURL = webServiceURL;
		this.methodName = methodName;
		this.props = props;
	}
	
	/**
	 * Builds a .NET-style SOAP 1.1 envelope whose body is methodName with one string property per
	 * props entry. It posts the envelope to iP+webServiceURL with the SOAP action
	 * nameSpace+methodName and no practical timeout (Integer.MAX_VALUE). It returns the primitive
	 * result as text, "" when the body has no result, or null on any exception. A non-primitive
	 * result fails the cast and also yields null.
	 */
	public String execute(){
		String sResponse = "";
		try {
			SoapObject rpc = new SoapObject(nameSpace, methodName);
			if(props != null && props.size() > 0) {
				Set<String> sets = props.keySet();
				for(Iterator<?> it= sets.iterator();it.hasNext();){
					String name = (String) it.next();
					String value = props.get(name);
					rpc.addProperty(name, value);
				}
			}
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			
			HttpTransportSE ht = new HttpTransportSE(iP+webServiceURL,Integer.MAX_VALUE);
			ht.call(nameSpace+methodName,envelope);
			if(envelope.getResponse() != null){
				SoapPrimitive srt = (SoapPrimitive) envelope.getResponse();
				sResponse = srt.toString();
			}else{
				sResponse = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			sResponse = null;
		}
		
		return sResponse;
	}
	
	/**
	 * Same envelope and result handling as execute(), but sent over HTTPS to HOST and PORT with
	 * path webServiceURL and a TIMEOUT of 15 seconds. Config() must have run first so that HOST
	 * and PORT are set.
	 */
	public String executehttps(){
		String sResponse = "";
		try {
			SoapObject rpc = new SoapObject(nameSpace, methodName);
			if(props != null && props.size() > 0) {
				Set<String> sets = props.keySet();
				for(Iterator<?> it= sets.iterator();it.hasNext();){
					String name = (String) it.next();
					String value = props.get(name);
					rpc.addProperty(name, value);
				}
			}
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			
			FakeX509TrustManager.allowAllSSL(); 
			HttpsTransportSE ht = new HttpsTransportSE(HOST,PORT,webServiceURL,TIMEOUT);
			ht.call(nameSpace+methodName,envelope);
			if(envelope.getResponse() != null){
				SoapPrimitive srt = (SoapPrimitive) envelope.getResponse();
				sResponse = srt.toString();
			}else{
				sResponse = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			sResponse = null;
		}
		
		return sResponse;
	}
	
	/**
	 * Posts the XML string as raw UTF-8 bytes to iP+webServiceURL with a text/xml content type. It
	 * attaches the stored session cookie if there is one. It returns the body only for status 200
	 * with an entity, and otherwise returns null. A new client is built and shut down on every
	 * call, so the only state kept between calls is SessionId.
	 */
	public  String postExecuteByHttps(String xml) {
		DefaultHttpClient httpclient = null;
		String strResult = null;
	    try {
		    byte[] postXML = xml.getBytes("UTF-8");
		    
		  //向所有网址信任
 		   httpclient = new DefaultHttpClient();

 		    KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
 		    trustStore.load(null, null);

 		    SSLSocketFactory sf = new MySSLSocketFactory(trustStore);
 		    sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

 		    // Registers the custom socket factory for https on PORT, which Config() takes from the
 		    // address, with 443 as the default.
 		    Scheme registry = new Scheme("https", sf, PORT);
 		    httpclient.getConnectionManager().getSchemeRegistry().register(registry);
 		    
 		    httpclient.getParams().setParameter("http.protocol.allow-circular-redirects", false); 
 		    httpclient.getParams().setParameter("http.protocol.cookie-policy", CookiePolicy.BROWSER_COMPATIBILITY); 
 		    
 		    HttpParams httpParameter = httpclient.getParams();  
 		    // Connection timeout of 120000 ms, which is two minutes.
 		    httpParameter.setParameter("http.connection.timeout",120000);  
 		  
 		    
		    URI uri = new URI(iP+webServiceURL);
			ByteArrayEntity stringEntity  = new ByteArrayEntity(postXML);		
			
			HttpPost httpPost = new HttpPost(uri);
			httpPost.setHeader("Content-Type", "text/xml; charset=utf-8");
			httpPost.setHeader("Connection", "keep-alive");  
			
			// The cookie header is added by hand because each call uses a new client with an empty
			// cookie store.
			if (!StringUtil.isNullOrEmpty(SessionId)) {
				httpPost.setHeader("Cookie", "ASP.NET_SessionId=" + SessionId);
			}
			
			httpPost.setEntity(stringEntity);
			
			HttpResponse response = httpclient.execute(httpPost); 
			 HttpEntity entity = response.getEntity();
		    StatusLine statusLine = response.getStatusLine();
		     CookieStore coo =  httpclient.getCookieStore();
			
		    int statusCode = statusLine.getStatusCode();
			// The session cookie is refreshed only on a successful response. Failed responses keep
			// the previous SessionId.
			if (statusCode == 200 && entity != null) {
				if(coo != null && coo.getCookies().size() > 0){
					List<Cookie> _cookies = coo.getCookies();
                	for (int i = 0; i < coo.getCookies().size(); i++) {  
        				if ("ASP.NET_SessionId".equals(_cookies.get(i).getName())){  
        				    SessionId = _cookies.get(i).getValue();  
        				        break;  
        				}
        			   } 
                	 }

	            // The body is decoded as UTF-8 whatever charset the response declares.
	            strResult = EntityUtils.toString(entity, "UTF-8");
	        }else{
	        	strResult =  null;
	        }
	    } catch (Exception e) {
	    	strResult = null;
	    } finally{
	    	// Shutting down the manager in finally releases the connection whether the request
	    	// succeeded, failed or threw.
	    	if (httpclient != null) {
	   		     httpclient.getConnectionManager().shutdown();
	   		  }
	    }
	    
	    return strResult;
	}
	
	/**
	 * Plain HTTP version of postExecuteByHttps. It uses the default scheme registry and has the
	 * same session cookie handling, timeout and null-on-failure rule.
	 */
	public  String postExecuteByHttp(String xml) {

		DefaultHttpClient httpclient = null;
		String strResult = null;
	    try {
		    byte[] postXML = xml.getBytes("UTF-8");
		    
		    httpclient = new DefaultHttpClient();

	 		    httpclient.getParams().setParameter("http.protocol.allow-circular-redirects", false); 
	 		    httpclient.getParams().setParameter("http.protocol.cookie-policy", CookiePolicy.BROWSER_COMPATIBILITY); 
	 		    
	 		    HttpParams httpParameter = httpclient.getParams();  
	 		    httpParameter.setParameter("http.connection.timeout",120000);  
	 		  
	 		    
			    URI uri = new URI(iP+webServiceURL);
				ByteArrayEntity stringEntity  = new ByteArrayEntity(postXML);		
				
				HttpPost httpPost = new HttpPost(uri);
				httpPost.setHeader("Content-Type", "text/xml; charset=utf-8");
				httpPost.setHeader("Connection", "keep-alive");  
				
				if (!StringUtil.isNullOrEmpty(SessionId)) {
					httpPost.setHeader("Cookie", "ASP.NET_SessionId=" + SessionId);
				}
				
				httpPost.setEntity(stringEntity);
				
				HttpResponse response = httpclient.execute(httpPost);  
				HttpEntity entity = response.getEntity();
				StatusLine statusLine = response.getStatusLine();
				CookieStore coo = httpclient.getCookieStore();
			
			    int statusCode = statusLine.getStatusCode();
				if (statusCode == 200 && entity != null) {
					if(coo != null && coo.getCookies().size() > 0){
					List<Cookie> _cookies = coo.getCookies();
					for (int i = 0; i < coo.getCookies().size(); i++) {  
        				if ("ASP.NET_SessionId".equals(_cookies.get(i).getName())){  
        				    SessionId = _cookies.get(i).getValue();  
        				        break;  
        				}
        			   } 
                	 }
		            strResult = EntityUtils.toString(entity, "UTF-8");
		        }else{
		        	strResult =  null;
		        }
	    } catch (Exception e) {
	    	strResult = null;
	    } finally{
	    	if (httpclient != null) {
	   		     httpclient.getConnectionManager().shutdown();
	   		  }
	    }
	    
	    return strResult;
	}
	
	/**
	 * Replaces props with a single entry, par mapped to xml, and then runs the HTTP SOAP call.
	 */
	public String execute(String par,String xml){
		props = new HashMap<String,String>();
		props.put(par, xml);
		return execute();
	}
	
	public String executeHttps(String par,String xml){
		props = new HashMap<String,String>();
		props.put(par, xml);
		return executehttps();
	}
	
	/**
	 * Calls the remote CallService operation with the XML passed in a parameter named "xml".
	 * Config() runs first so that the namespace and address are set.
	 */
	public String CallService(String paramXML) {
		Config();
		this.methodName = "CallService";
		return this.execute("xml",paramXML);
	}
	
	public String CallServiceHttps(String paramXML) {
		Config();
		this.methodName = "CallService";
		return this.executeHttps("xml",paramXML);
	}
	
	/**
	 * The raw POST paths ignore methodName and nameSpace. The XML is sent as the whole request
	 * body.
	 */
	public String CallServiceHttpPostByHttps(String paramXML) {
		Config();
		return postExecuteByHttps(paramXML);
	}
	
	public  String CallServiceHttpPostByHttp(String paramXML) {
		Config();
		return postExecuteByHttp(paramXML);
	}
	
	public void Config(){
		if(!loadConfig){
			nameSpace = SystemConfig.webServiceNameSpace;	
			if("0".equals(SrxCallService.sLinkType)){
				iP = SystemConfig.webServiceIP0;
			}else  if("1".equals(SrxCallService.sLinkType)){
				iP = SystemConfig.webServiceIP;
    		}else if("2".equals(SrxCallService.sLinkType)){
    			iP = SystemConfig.webServiceIP1;
    		}else if("3".equals(SrxCallService.sLinkType)){
    			iP = SystemConfig.webServiceIP2;
    		}
			
			String[] sAry=iP.split(":");
			HOST=sAry[1].substring(2);
			if(sAry.length>2){
				PORT=Integer.valueOf(sAry[2]);
			}
			webServiceURL = SystemConfig.webServiceURL;
			loadConfig = true;
		}
	}

	/**
	 * Returns the shared base address, which is empty until Config() or the constructor sets it.
	 */
	public static String getIp() {
		return iP;
	}
	
	/**
	 * Routes by CallServiceType code: "0" SOAP over HTTP, "1" SOAP over HTTPS, "2" POST over
	 * HTTPS, "3" POST over HTTP. Any other code, null included, returns null without sending
	 * anything.
	 */
	public String CallService(String xml,String type){	
		if (SystemConfig.CallServiceType.webService.getCode().equals(type)){			//webService,WebService,0
			return CallService(xml);
		}else if(SystemConfig.CallServiceType.webServiceHttps.getCode().equals(type)){		//webServiceHttps,WebServiceHttps,1	
			return CallServiceHttps(xml);
		}else if(SystemConfig.CallServiceType.postHttps.getCode().equals(type)){			//postHttps,PostHttps,2
			return CallServiceHttpPostByHttps(xml);
		}else if(SystemConfig.CallServiceType.postHttp.getCode().equals(type)){				//postHttp,PostHttp,3
			return CallServiceHttpPostByHttp(xml);
		}
		return null;
	}
}
