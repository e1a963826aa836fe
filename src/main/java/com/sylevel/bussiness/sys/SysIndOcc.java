/*
 * Loads the industry and occupation code table from service transaction "0204" and keeps it in two
 * static lists shared by every caller. init puts every returned row into the occupation list. It
 * then builds the industry list from rows whose HYDM is "GR", taking the first four characters of
 * their ZYDM as an industry code and keeping a code only when some occupation's full code equals
 * it. getAllIndustry and getOccupational both call init first, return an empty list if loading
 * failed, and getOccupational filters occupations by code prefix.
 */
package com.sylevel.bussiness.sys;

import com.sylevel.dao.entity.sys.SysIndOccEntity;
import com.sylevel.util.KeyValuePair;
import com.sylevel.util.SrxUtil;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Description ： 行业职业 - Bussiness
 */
public class SysIndOcc extends SysIndOccEntity {

    /**
     * Both lists stay null until a load succeeds. They are public and static, so every caller
     * shares them.
     */
    public static List<SysIndOcc> lstIndustry = null;
    public static List<SysIndOcc> lstOccupational = null;

    private static void init(){
        // A reload happens only while either list is null. A successful load sets both, even if
        // they end up empty, so later calls make no network request.
        if(lstIndustry==null
                ||lstOccupational==null){
            WSUnit info = new WSUnit();
            info.getInputDataNode();
            // Needs a logged-in user for the credentials.
            info.UserName = SysEmpuser.getLoginUser().getEmpId();
            info.Password = SysEmpuser.getLoginUser().getPassWord();
            info.TransCode = "0204";

            WSUnit unitRtn = SrxUtil.CallService(info);
            // Returning here leaves both lists null, so the next call tries the load again.
            if(unitRtn==null||unitRtn.getOutputDataNode()==null){
                return;
            }
            Element elHYZYList = unitRtn.getOutputDataNode().getChild("HYZYBLIST");
            if(elHYZYList==null){
                return;
            }
            List<?> lstHYZY = elHYZYList.getChildren();

            lstIndustry = new ArrayList<SysIndOcc>();
            lstOccupational = new ArrayList<SysIndOcc>();
            // Keeps distinct four-character prefixes in the order they were first seen.
            List<String> lstIndustryCode = new ArrayList<String>();
            for (int i = 0; i < lstHYZY.size(); i++) {
                Element elment = (Element) lstHYZY.get(i);

                SysIndOcc entity = new SysIndOcc();
                entity.OccupationalCode = elment.getChildText("ZYDM");
                entity.OccupationalTitle = elment.getChildText("ZYMC");
                entity.IndustryCode = elment.getChildText("HYDM");

                if("GR".equals(entity.IndustryCode)){
                    // For example ZYDM "12345678" gives "1234". A GR row must have a code of at
                    // least four characters, or substring throws.
                    String sCode = entity.OccupationalCode.substring(0,4);
                    if(!lstIndustryCode.contains(sCode)){
                        lstIndustryCode.add(sCode);
                    }
                }
                lstOccupational.add(entity);
            }

            // For each prefix, the first occupation whose whole code equals it supplies the title.
            // A prefix with no such row adds no industry.
            for (int i = 0; i < lstIndustryCode.size(); i++) {
                // One new object per prefix; the break means it is added at most once.
                SysIndOcc entitylstIndustry = new SysIndOcc();
                String sCode =  lstIndustryCode.get(i);
                if(!StringUtil.isNullOrEmpty(sCode)){
                    for (int j = 0; j < lstOccupational.size(); j++) {
                        SysIndOcc entityocc = lstOccupational.get(j);
                        if(sCode.equals(entityocc.OccupationalCode)){


                            entitylstIndustry.setOccupationalCode(sCode);
                            entitylstIndustry.OccupationalTitle = entityocc.OccupationalTitle;
                            lstIndustry.add(entitylstIndustry);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获得所有大行业
     * @return
     */
    public static  List<SysIndOcc> getAllIndustry(){

        init();
        if(lstIndustry==null){
            return new ArrayList<SysIndOcc>();
        }
        return lstIndustry;
    }

    /**
     * 根据大行业Code获得职业类型
     * @param industryType 行业code
     * @return
     */
    public static List<SysIndOcc> getOccupational(String industryType){
        init();
        if(lstOccupational==null){
            return new ArrayList<SysIndOcc>();
        }
        // An empty filter returns the cached list itself, not a copy, so changes made by the
        // caller alter the shared cache.
        if(StringUtil.isNullOrEmpty(industryType)){
            return lstOccupational;
        }else{
            List<SysIndOcc> lstOcc = new ArrayList<SysIndOcc>();
            int iSize = lstOccupational.size();
            for(int i=0;i<iSize ;i++){
                SysIndOcc sysIndOcc = lstOccupational.get(i);
                // Matches on prefix: industryType "1234" keeps "12345678". Every occupation code
                // must be at least as long as industryType, or substring throws.
                if(industryType
                        .equals(sysIndOcc.OccupationalCode.substring(0, industryType.length()))){
                    lstOcc.add(sysIndOcc);
                }
            }
            return lstOcc;
        }
    }

    /**
     * Null input gives null. Null entries are skipped, and each key is the code with the value
     * "code title".
     */
    private static List<KeyValuePair<String,String>> ObjToKeyValue(List<SysIndOcc> lstObject) {
        List<KeyValuePair<String,String>> lstKv=null;
        if (null== lstObject) { return lstKv; }
        lstKv = new ArrayList<KeyValuePair<String,String>>();
        for (int i=0,iSize=lstObject.size();  i<iSize; i++) {
            SysIndOcc sysIndOcc = lstObject.get(i);
            if(null==sysIndOcc){
                continue;
            }
            lstKv.add(new KeyValuePair<String, String>(
                    sysIndOcc.getOccupationalCode(),
                    sysIndOcc.getOccupationalCode() + " " + sysIndOcc.getOccupationalTitle()
                    )
            );
        }
        return lstKv;
    }

    @Override
    public String toString() {
        // Converting to a string gives only the occupation title.
        return this.OccupationalTitle;
    }
}
