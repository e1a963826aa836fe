/*
 * Wraps a web-service message XML document that has a BaseInfo header plus InputData and
 * OutputData sections. The constructor parses the given XML, or a classpath template when none is
 * given, copies each BaseInfo child's text into a public field and keeps live references to the
 * two data sections. Callers then change the fields and append content to InputData. getXml writes
 * the fields back into BaseInfo before serializing the whole document, so field changes reach the
 * output only through that step. login shows the round trip: fill a unit, pass it to
 * SrxUtil.CallService, then read ResultCode from the returned unit.
 */
package com.sylevel.util;

import java.net.URL;

import com.sylevel.bussiness.sys.SysEmpuser;

import org.jdom.Document;
import org.jdom.Element;

public class WSUnit 
{
	private static String[] ARY_SPLIT = new String[] {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
	/**
	 * Both point into doc itself, so content added through them appears in the serialized XML.
	 * They are null when the root lacks that child or the constructor returned early.
	 */
	private Element InputDataNode = null;
	private Element OutputDataNode = null;
	private org.jdom.Document doc = null;
	private String xml = "";
	/**
	 * Each public field mirrors the same-named BaseInfo child text. It is read once in the
	 * constructor, null if the child is absent, and written back only in getXml.
	 */
	public String TransType;
	public String TransCode;
	public String SubTransCode;
	public String UserName;
	public String UserNameMd5;
	public String Password;
	public String TransDate;
	public String TransTime;
	public String TransSeq;
	public String Operator;
	public String PageFlag;
	public String TotalRowNum;
	public String RowNumStart;
	public String PageRowNum;
	public String ResultCode;
	public String ResultMsg;
	public String OrderFlag;
	public String OrderField;
	public String TransClient;
	

    public WSUnit()
    {
        this("");
    }

    public WSUnit(String xmlData)
    {
        if (xmlData != null && !xmlData.isEmpty())
        {
            // Non-empty input without the text TransCode leaves doc and every field null, so
            // hasTrans is false and getXml returns an empty string.
            if (xmlData.indexOf("TransCode") == -1)
            {
                return;
            }
            else
            {
                    doc=JDomUtil.buildFromXMLString(xmlData); //包含输入数据的XML
                    if (doc == null) return;
            }
        }
        else
        {
        	// 从配置文件中读取
            doc = WSUnit.getDocmentByFileName("InputParams.txt");
        }

        Element root = doc.getRootElement();
        Element elBaseInfo =  root.getChild("BaseInfo");
        if (elBaseInfo != null)
        {
        	TransType = elBaseInfo.getChildText("TransType");
            TransCode = elBaseInfo.getChildText("TransCode");
            SubTransCode = elBaseInfo.getChildText("SubTransCode");
            UserName = elBaseInfo.getChildText("UserName");
            UserNameMd5 = elBaseInfo.getChildText("UserNameMd5");
            Password = elBaseInfo.getChildText("Password");
            TransDate = elBaseInfo.getChildText("TransDate");
            TransTime = elBaseInfo.getChildText("TransTime");
            TransSeq = elBaseInfo.getChildText("TransSeq");
            Operator = elBaseInfo.getChildText("Operator");
            PageFlag = elBaseInfo.getChildText("PageFlag");
            TotalRowNum = elBaseInfo.getChildText("TotalRowNum");
            RowNumStart = elBaseInfo.getChildText("RowNumStart");
            PageRowNum = elBaseInfo.getChildText("PageRowNum");
            ResultCode = elBaseInfo.getChildText("ResultCode");
            ResultMsg = elBaseInfo.getChildText("ResultMsg");
            OrderFlag = elBaseInfo.getChildText("OrderFlag");
            OrderField = elBaseInfo.getChildText("OrderField");
            TransClient = elBaseInfo.getChildText("TransClient");
            
        }

        InputDataNode = root.getChild("InputData");
        OutputDataNode = root.getChild("OutputData");

     }


    /// <summary>
    /// 根据传入的文件名,加载相应的文件。文件必须放在classpath的/config/下
    /// </summary>
    public static Document getDocmentByFileName(String sFileName)
    {
    	// The leading slash makes the lookup relative to the classpath root, e.g. the name
    	// InputParams.txt resolves to /config/InputParams.txt.
    	URL url = WSUnit.class.getResource("/config/"+sFileName);
    	return JDomUtil.buildFromFile(url);
    }



    public boolean hasTrans()
    {
        return TransCode != null && !TransCode.isEmpty();
    }

    public Element getInputDataNode()
    {
        return InputDataNode;
    }

    public Element getOutputDataNode()
    {
        return OutputDataNode;
    }

    public void setInputData(String xmlString)
    {
    	// Wrapping the fragment in a dummy XML root lets several sibling elements parse as one
    	// document. Only the wrapper's children are copied.
    	Document dom = JDomUtil.buildFromXMLString("<XML>"+xmlString+"</XML>");
    	
        // If the fragment fails to parse or there is no InputData section, the call does nothing
        // and reports no error.
        if (InputDataNode != null && dom != null)
        {
        	Element root = dom.getRootElement();
        	InputDataNode.addContent(root.cloneContent());
        	
        }
    }

    private String getXml()
    {
        if (doc == null) return "";
        if (!hasTrans()) return "";

        Element root = doc.getRootElement();
        Element elBaseInfo =  root.getChild("BaseInfo");
        if (elBaseInfo!= null )
        {
            FillTag(elBaseInfo,"TransType",TransType);
            FillTag(elBaseInfo,"TransCode",TransCode);
            // A null or empty SubTransCode falls back to the logged-in user's CheckCoed, and to an
            // empty string when no one is logged in.
            FillTag(elBaseInfo,"SubTransCode", 
            		!StringUtil.isNullOrEmpty(SubTransCode) ? SubTransCode : 
            		(SysEmpuser.getLoginUser() != null) ? SysEmpuser.getLoginUser().CheckCoed : "" );
            FillTag(elBaseInfo,"UserName",UserName);
            FillTag(elBaseInfo,"UserNameMd5",UserNameMd5);
            FillTag(elBaseInfo,"Password",Password);
            FillTag(elBaseInfo,"TransDate",TransDate);
            FillTag(elBaseInfo,"TransType",TransType);
        	FillTag(elBaseInfo,"TransTime",TransTime);
        	FillTag(elBaseInfo,"TransType",TransType);
        	FillTag(elBaseInfo,"TransSeq",TransSeq);
            FillTag(elBaseInfo,"Operator",Operator);
            FillTag(elBaseInfo,"PageFlag",PageFlag);
            FillTag(elBaseInfo,"TotalRowNum",TotalRowNum);
            FillTag(elBaseInfo,"RowNumStart",RowNumStart);
            FillTag(elBaseInfo,"PageRowNum",PageRowNum);
            FillTag(elBaseInfo,"ResultCode",ResultCode);
            FillTag(elBaseInfo,"ResultMsg",ResultMsg);
            FillTag(elBaseInfo,"OrderFlag",OrderFlag);
            FillTag(elBaseInfo,"OrderField",OrderField);
            // A null or empty TransClient is sent as PAD.
            FillTag(elBaseInfo,"TransClient",StringUtil.isNullOrEmpty(TransClient) ? "PAD" : TransClient);
        }

        return JDomUtil.outputToString(this.doc, "utf8");
    }

    /**
     * 返回还未进行业务处理、发送前的XML
     */
    public String getRequestXml()
    {
        return getXml();
    }

    /**
     * 返回处理完毕，含有结果返回值的XML
     */
    public String getResponseXml()
    {
        return getXml();
    }

    /**
     * Overwrites the text of the first child named TagName. When no such child exists, it appends
     * a new one at the end of el, so header tags missing from the template are created on
     * serialization.
     */
    private void FillTag(Element el,String TagName,String data)
    {
    	Element elSub = el.getChild(TagName);
    	if (elSub == null )
    	{
    		elSub = new Element(TagName);
    		elSub.setText(data);
    		el.addContent(elSub);
    	}
    	else
    	{
    		elSub.setText(data);
    	}
    	

    }

    public void login(String userName, String pwd)
    {
        // A new unit built from the config template carries the request; this instance's own
        // fields are not touched.
        WSUnit info = new WSUnit();

        info.getInputDataNode();
        info.TransCode = "001";
        info.UserName = userName;
        info.Password = pwd;

        WSUnit unitRtn = SrxUtil.CallService(info);

        // A reply without a TransCode is taken as a network failure. A ResultCode of -1 prints the
        // server's ResultMsg.
        if (!unitRtn.hasTrans())
        {
            System.out.println("login net error");
        }
        else if ("-1".equals(unitRtn.ResultCode))
        {
        	System.out.println(unitRtn.ResultMsg);
        }


    }

    /*
     * 将xmlString加入InputData，并把InputData内容中的特殊字符去掉或转换成全角后，
     * 作为Key加入BaseInfo，防止sql注入
     */
    public void setInputDataByCheck(String xmlString)  throws Exception
    {
    	Document dom = JDomUtil.buildFromXMLString("<XML>"+xmlString+"</XML>");
    	if (dom == null) throw new Exception("参数格式错误");

        // Without an InputData section the parsed fragment is discarded and no Key is added.
        if (InputDataNode != null)
        {
        	Element root = dom.getRootElement();
        	InputDataNode.addContent(root.cloneContent());
            // The key is built from all of InputData, including content added by earlier calls,
            // not only the new fragment.
            String strXML = JDomUtil.outputToString(InputDataNode.getChildren(), "utf-8");
            
            strXML = strXML.replace("\r\n", "");
            strXML=strXML.replace("\r", "");
            strXML=strXML.replace("\n", "");
            strXML=strXML.replace(" ", "");
            // Each pass turns every -- into a full-width dash pair, which contains no hyphen. For
            // example, a---b becomes a——-b and the loop ends after one pass.
            while (strXML.indexOf("--")>=0) {
            	strXML =strXML.replace("--", "——");
            }

            // Replacements run left to right. Semicolons and single quotes become full-width
            // forms, the other listed characters are dropped, and <> and () are removed only as
            // adjacent pairs. For example, <N>O'Neil;x</N> becomes <N>O’Neil；x</N> before
            // StringCheck.
            String str = SrxUtil.StringCheck(strXML.replace(";", "；").replace("\\\"", "").replace(" '", "").replace("\"", "").replace("@", "").replace("%", "").replace("$", "").replace("&", "").replace("|", "").replace("|", "").replace("<>", "").replace("()", "").replace("+", "").replace("\\", "").replace("'", "’"));
            
            // Requires a BaseInfo sibling of InputData. Each call appends a further Key element
            // instead of replacing an existing one.
            Element EBaseInfo = InputDataNode.getParentElement().getChild( "BaseInfo");
            EBaseInfo.addContent(new Element("Key").setText(str));
        }
    }



}
