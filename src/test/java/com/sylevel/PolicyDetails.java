/*
 * Test helper that collects policy numbers from list-query results and checks that the
 * policy-detail lookup answers for each one. contNos first asserts that every ReturnResult has
 * ResultCode "0". It then reads a number from each row reflectively, trying the getters in GETTERS
 * order. assertDetails sends each number to one of two ContInfoBussiness classes, chosen by gy,
 * and fails when the holder or coverage list is empty or its first name is blank. unit and
 * assertDetails both rely on a signed-in user, since unit reads the credentials from
 * SysEmpuser.getLoginUser().
 */
package com.sylevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.dao.entity.bzbk.TouBaoRenXiangXiInfo;
import com.sylevel.dao.entity.bzbk.XianZhongInfo;
import com.sylevel.util.ReturnResult;
import com.sylevel.util.StringUtil;
import com.sylevel.util.WSUnit;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** 测试用: 清单业务类查出的每张保单, 保单详情 (0422) 都答得出投保人和险种 */
public final class PolicyDetails {

	/** 各清单实体取保单号的方法 */
	private static final String[] GETTERS = { "get_BDH", "getBDH", "getCONTNO", "getPOLNO", "get_ContNo", "getContNo" };

	private PolicyDetails() {
	}

	/** 由调用方定交易码的请求 (续期清单) */
	public static WSUnit unit(String transCode) {
		WSUnit info = new WSUnit();
		info.TransCode = transCode;
		info.UserName = SysEmpuser.getLoginUser().getEmpId();
		info.Password = SysEmpuser.getLoginUser().getPassWord();
		return info;
	}

	/** 各清单结果里的保单号 */
	public static Set<String> contNos(ReturnResult... lists) throws Exception {
		// A TreeSet merges numbers that appear in several lists and keeps them sorted, so each
		// policy is checked once and in a stable order.
		Set<String> nos = new TreeSet<String>();
		for (ReturnResult r : lists) {
			// On failure the server's result message becomes the assertion message, and the rows
			// of that list are never read.
			assertEquals(r.getResultMessage(), "0", r.ResultCode);
			for (Object item : (List<?>) r.getResultObject()) {
				nos.add(contNo(item));
			}
		}
		return nos;
	}

	private static String contNo(Object item) throws Exception {
		for (String g : GETTERS) {
			try {
				// A getter that is missing is skipped, and a getter that returns null or an empty
				// string also falls through to the next name.
				Object v = item.getClass().getMethod(g).invoke(item);
				if (!StringUtil.isNullOrEmpty((String) v)) {
					return (String) v;
				}
			} catch (NoSuchMethodException e) {
				// 该实体没有这个方法
			}
		}
		// Reached only when no getter in GETTERS exists with a non-empty value, so a row without a
		// number fails the test instead of adding a null.
		throw new AssertionError("no policy number in " + item.getClass().getSimpleName());
	}

	/** 每张保单的详情: 登录人维护 (FLAG 1), 有投保人和险种; gy 为个险、银代、银代财富的 ThreeMenuActivity 所用业务类 */
	public static void assertDetails(Set<String> nos, boolean gy) {
		// An empty set would let the loop pass without checking anything, so at least one policy
		// is required.
		assertFalse(nos.isEmpty());
		for (String no : nos) {
			ReturnResult r;
			try {
				r = gy ? new com.sylevel.bussiness.gybussiness.bzbk.ContInfoBussiness().getXianZhongxinxi(no)
						: new com.sylevel.bussiness.bzbk.ContInfoBussiness().getXianZhongxinxi(no);
			} catch (RuntimeException e) {
				// The runtime error is wrapped with the policy number so the failure shows which
				// policy had no detail.
				throw new AssertionError(no + " 无保单详情", e);
			}
			assertEquals(no, "0", r.ResultCode);
			assertEquals(no, "1", r.getResultStitle());
			Map<?, ?> map = (Map<?, ?>) r.getResultObject();
			List<?> tbr = (List<?>) map.get("TBR");
			List<?> xz = (List<?>) map.get("XZ");
			if (tbr.isEmpty() || xz.isEmpty()
					|| StringUtil.isNullOrEmpty(((TouBaoRenXiangXiInfo) tbr.get(0)).getStbrxm())
					|| StringUtil.isNullOrEmpty(gy ? ((XianZhongInfo) xz.get(0)).getSxzjc() : ((XianZhongInfo) xz.get(0)).getSxzmc())) {
				fail(no + " 的详情缺投保人或险种");
			}
		}
	}
}
