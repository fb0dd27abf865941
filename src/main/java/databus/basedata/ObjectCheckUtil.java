/*
 * Returns the value stored under a key as text, and throws an exception that names the key when
 * the value is null.
 */
package databus.basedata;

import java.util.Map;

public class ObjectCheckUtil {

	public ObjectCheckUtil() {
	}

	public String checkNull(Map map,String key) throws Exception{
		Object obj=map.get(key);
		if(obj==null) throw new Exception(key+"不能为空");
		return String.valueOf(obj);
	}
}
