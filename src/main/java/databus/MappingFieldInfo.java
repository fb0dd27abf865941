/*
 * Holds one column mapping: in getHolidayRemainService the shr field carries an SQL select
 * expression and the data bus field the key it is reported under.
 */
package databus;

public class MappingFieldInfo
{
	String shrFieldInfo;
	
	String dataBusFieldInfo;

	public String getShrFieldInfo()
	{
		return shrFieldInfo;
	}

	public String getDataBusFieldInfo()
	{
		return dataBusFieldInfo;
	}

	public void setShrFieldInfo(String shrFieldInfo)
	{
		this.shrFieldInfo = shrFieldInfo;
	}

	public void setDataBusFieldInfo(String dataBusFieldInfo)
	{
		this.dataBusFieldInfo = dataBusFieldInfo;
	}
}
