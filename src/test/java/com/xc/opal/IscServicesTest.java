/*
 * Checks the application, organisation, role, resource and security-configuration services against
 * the fixed sample data IscStandIn serves. Setup starts IscStandIn before scanning com.xc.opal
 * into a Spring context, and teardown closes the context before stopping it. The ids helper
 * reduces each result to one field per record, so the assertions compare ordered lists and fail on
 * order as well as content.
 */
package com.xc.opal;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.xc.opal.interfaces.isc.IApplicationService;
import com.xc.opal.interfaces.isc.IOrgUnitService;
import com.xc.opal.interfaces.isc.IResourceService;
import com.xc.opal.interfaces.isc.IRoleService;
import com.xc.opal.interfaces.isc.ISecurityCfgService;
import com.xc.opal.model.code.MainModel;
import com.xc.opal.model.isc.ApplicationModel;
import com.xc.opal.model.isc.AuthorityModel;
import com.xc.opal.model.isc.OrgUnitModel;
import com.xc.opal.model.isc.RoleModel;
import com.xc.opal.model.json.TreeJson;
import com.xc.opal.model.security.SecurityUserDetails;

import isc.IscStandIn;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class IscServicesTest {

	private static IscStandIn standIn;
	private static AnnotationConfigApplicationContext context;
	private static IOrgUnitService orgUnitService;

	@BeforeClass
	public static void start() throws Exception {
		standIn = IscStandIn.start();
		context = new AnnotationConfigApplicationContext("com.xc.opal");
		orgUnitService = context.getBean(IOrgUnitService.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
		standIn.stop();
	}

	/**
	 * Keeps the records' order; an empty result gives an empty list.
	 */
	static <T> List<String> ids(List<T> records, Function<T, String> id) {
		return records.stream().map(id).collect(Collectors.toList());
	}

	@Test
	public void applicationsOfSysAndPlainUser() {
		IApplicationService applicationService = context.getBean(IApplicationService.class);
		SecurityUserDetails user = new SecurityUserDetails();
		user.setUserId("u2");
		// A plain user gets only its own application; setting sys on the same user adds opal ahead
		// of it.
		assertEquals(asList("oa"), ids(applicationService.getApplicationLists(user), ApplicationModel::getAppId));
		user.setSys(true);
		assertEquals(asList("opal", "oa"), ids(applicationService.getApplicationLists(user), ApplicationModel::getAppId));
	}

	@Test
	public void orgUnitLookups() {
		assertEquals("华东分公司", orgUnitService.getOrgUnitByOrgId("o2").getOrgName());
		assertEquals("o4", orgUnitService.getOrgUnitByOrgCodes("opal", "HDCWB").getOrgId());
		// A name fragment searched under o2 finds o4 below it.
		assertEquals(asList("o4"), ids(orgUnitService.getOrgUnitByOrgName("o2", "财务"), OrgUnitModel::getOrgId));
		assertEquals(asList("o1"), ids(orgUnitService.getRootOrgUnit(), OrgUnitModel::getOrgId));
		assertEquals(4, orgUnitService.getAllOrgUnit().size());
		// The unit itself comes first, then the units below it.
		assertEquals(asList("o2", "o4"), ids(orgUnitService.getCurrentAndAllSubOrgByOrgId("o2"), OrgUnitModel::getOrgId));
		// An attribute code narrows the children of o1 to o3; null leaves both o2 and o3.
		assertEquals(asList("o3"), ids(orgUnitService.getOrgUnitChils("o1", "BM"), OrgUnitModel::getOrgId));
		assertEquals(asList("o2", "o3"), ids(orgUnitService.getOrgUnitChils("o1", null), OrgUnitModel::getOrgId));
		assertEquals("Opal平台", orgUnitService.getApp().getAppName());
	}

	@Test
	public void orgTrees() {
		// getRootChilds stops at the root's direct children, while getNolimitedRootChilds adds the
		// deeper o4.
		assertEquals(asList("o2", "o3"), ids(orgUnitService.getRootChilds("opal"), TreeJson::getId));
		assertEquals(asList("o2", "o3", "o4"), ids(orgUnitService.getNolimitedRootChilds("opal"), TreeJson::getId));
		assertEquals(asList("华东分公司财务部"), ids(orgUnitService.getOrgUnitChilds("o2"), TreeJson::getName));
		assertEquals(asList("o2"), ids(orgUnitService.getOrgUnitDWChilds("o1"), TreeJson::getId));
		// Users come back as tree nodes too: the user id as id, the user's name as name and the
		// unit as parentId.
		List<TreeJson> users = orgUnitService.getOrgUnitUsers("o4");
		assertEquals(asList("u3", "u4"), ids(users, TreeJson::getId));
		assertEquals("李四", users.get(0).getName());
		assertEquals("o4", users.get(0).getParentId());
	}

	@Test
	public void baseOrgs() {
		// The root base organisation is b1, with b2 and b3 as its children.
		assertEquals("b1", orgUnitService.getRootBaseOrg().getOrgId());
		assertEquals("华东区", orgUnitService.getBaseOrgUnitByOrgId("b2").getOrgName());
		assertEquals(asList("b2", "b3"), ids(orgUnitService.getBaseOrgChilds("b1"), TreeJson::getId));
	}

	@Test
	public void orgsAUserMaySeeForAResource() {
		// The same application and resource give different units for different users, so the
		// answer follows each user's authorities.
		assertEquals(asList("o1", "o2"), ids(orgUnitService.getAuthOrgin("opal", "u1", "orgView"), OrgUnitModel::getOrgId));
		assertEquals(asList("o3"), ids(orgUnitService.getAuthOrgin("opal", "u2", "orgView"), OrgUnitModel::getOrgId));
	}

	@Test
	public void menus() {
		IResourceService resourceService = context.getBean(IResourceService.class);
		// No application id is passed; the top menus are a subset of the main menus, and children
		// are checked by URL in order.
		assertEquals(asList("m1", "m4"), ids(resourceService.getTopMenuByAppid(), MainModel::getId));
		assertEquals(asList("m1", "m2", "m3", "m4"), ids(resourceService.getMainMenuByAppid(), MainModel::getId));
		assertEquals(asList("/user", "/org"), ids(resourceService.getChildMenuByMenuId("m1"), MainModel::getUrl));
	}

	@Test
	public void authoritiesOfAUser() {
		IResourceService resourceService = context.getBean(IResourceService.class);
		// u1 holds two data authorities; u2 holds one operate authority, on userView.
		assertEquals(asList("data", "data"), ids(resourceService.getDataAuthByUserId("u1"), AuthorityModel::getAuthType));
		assertEquals(asList("userView"), ids(resourceService.getOperateAuthByUserId("u2"), AuthorityModel::getResId));
	}

	@Test
	public void roles() {
		IRoleService roleService = context.getBean(IRoleService.class);
		assertEquals("系统管理员", roleService.getRole("r1").getRoleName());
		assertEquals("r2", roleService.getRoleByCode("USER").getRoleId());
		assertEquals(asList("r1"), ids(roleService.getRoleByName("管理"), RoleModel::getRoleId));
		assertEquals(asList("orgView", "userView"), ids(roleService.getRoleAuth("r2"), AuthorityModel::getResId));
		// Role groups come back as RoleModel records too, and g2 holds r2.
		assertEquals(asList("g1", "g2"), ids(roleService.getAppRoleGroups(), RoleModel::getRoleId));
		assertEquals(asList("r2"), ids(roleService.getRoleGroupRoles("g2"), RoleModel::getRoleId));
	}

	@Test
	public void securitySettingsAreTheDevelopmentOnes() {
		ISecurityCfgService securityCfgService = context.getBean(ISecurityCfgService.class);
		// The expected answers are a zero lock count, no IP check, no weekend login and no allowed
		// IP list.
		assertEquals(0, securityCfgService.getAutoLockedNum());
		assertFalse(securityCfgService.isIpCheck("opal"));
		assertFalse(securityCfgService.allowWeekendLogin("opal"));
		assertNull(securityCfgService.getAllowIps("opal"));
	}

	@Test
	public void unknownIdIsNull() {
		// Unknown ids give null rather than throwing.
		assertNull(orgUnitService.getOrgUnitByOrgId("none"));
		assertNull(context.getBean(IRoleService.class).getRole("none"));
	}

}
