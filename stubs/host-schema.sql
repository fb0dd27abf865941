-- Stand-in for the host HR platform (not its real database): the tables and columns that the
-- project's SQL reads, in the host's embedded H2 database.
CREATE TABLE T_HR_ATS_HolidayPolicy (FID VARCHAR(64) PRIMARY KEY, fname_l2 VARCHAR(255));
CREATE TABLE T_HR_ATS_HolidayLimit (FID VARCHAR(64) PRIMARY KEY, FProposerID VARCHAR(64), FHolidayPolicyID VARCHAR(64),
  FCycleBeginDate DATE, FCycleEndDate DATE, FEffectDate DATE, FDelayDate DATE, FHolidayUnit INT,
  FStandardLimit DECIMAL(18, 2), FAddOrSubLimit DECIMAL(18, 2), FRealLimit DECIMAL(18, 2), FUsedLimit DECIMAL(18, 2),
  FreezeLimit DECIMAL(18, 2), FRemainLimit DECIMAL(18, 2));
CREATE TABLE T_PM_USER (FId VARCHAR(64) PRIMARY KEY, fpersonid VARCHAR(64));
CREATE TABLE T_PM_OrgRange (FOrgID VARCHAR(64), FUserId VARCHAR(64), FType INT);
CREATE TABLE t_org_admin (fid VARCHAR(64) PRIMARY KEY, fname_l2 VARCHAR(255), fnumber VARCHAR(80), flongnumber VARCHAR(255),
  FIsSealUp INT DEFAULT 0, flevel INT);
CREATE TABLE t_org_position (fid VARCHAR(64) PRIMARY KEY, FAdminOrgUnitID VARCHAR(64), FIsRespPosition INT DEFAULT 0);
CREATE TABLE T_ORG_PositionMember (fpersonid VARCHAR(64), FPositionID VARCHAR(64));
CREATE TABLE T_HR_ATS_HolidayPolicySet (fid VARCHAR(64) PRIMARY KEY, fname_l2 VARCHAR(255), FRelateOrgUnitID VARCHAR(64),
  FisDefault INT DEFAULT 0);
CREATE TABLE T_HR_ATS_AttencePolicy (fid VARCHAR(64) PRIMARY KEY, fname_l2 VARCHAR(255), FAttenceCycleID VARCHAR(64),
  FWorkCalendarID VARCHAR(64), FRelateOrgUnitID VARCHAR(64), FisDefault INT DEFAULT 0);
CREATE TABLE T_HR_ATS_AttendanceResult (FAttadminOrgUnitID VARCHAR(64), fproposerid VARCHAR(64), fadminorgunitid VARCHAR(64),
  FATTENCEDATE DATE);
CREATE TABLE t_job_inst (fjobinstid VARCHAR(64) PRIMARY KEY, ftitle VARCHAR(255), fuserid VARCHAR(64), forgid VARCHAR(64),
  fclientip VARCHAR(64), fcreatedtime TIMESTAMP, fscheduledtime TIMESTAMP, fexpiredtime TIMESTAMP, fstartedtime TIMESTAMP,
  ffinishtime TIMESTAMP, fprogress INT, fpriorstate INT, fstate INT, fstatechangedtime TIMESTAMP, fparameters VARCHAR(2000),
  fresult VARCHAR(2000), fexception VARCHAR(2000), fjobdefid VARCHAR(64), finstanceconfig VARCHAR(2000),
  fisolationboundary VARCHAR(255), fhashCode INT, fholderid VARCHAR(64), fpriorJobId VARCHAR(64), flocalExplain VARCHAR(255));
