/*
 * Calls a remote REST service and maps each JSON answer into a type the caller chooses. Subclasses
 * build URLs with HttpMapBuilder, then call getProcess or postProcess. Both read the body as a
 * String and pass it to readJson.
 */
package com.xc.opal.common.resttemplate.adapter;

import com.xc.opal.common.resttemplate.adapter.builder.HttpMapBuilder;

import java.io.IOException;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

public abstract class AdapterBaseService {

	/**
	 * Static, so every instance shares it. JSON properties with no matching field are ignored
	 * rather than failing the read.
	 */
	private static final ObjectMapper objectMapper = new ObjectMapper()
			.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private final RestTemplate restTemplate = new RestTemplate();

	/**
	 * 本应用的appId
	 */
	public String getAppId() {
		return HttpMapBuilder.getProperty("isc.appId");
	}

	/**
	 * GET调用，restParams填充地址中的{key}占位符
	 */
	public Object getProcess(String fullRestUrl, String restKey,
			Map<String, ?> restParams, TypeReference<?> typeRef) {
		// Each {key} in the URL is filled from restParams by name: &orgId={orgId} with entry
		// orgId→A1 becomes &orgId=A1.
		String json = restTemplate.getForObject(fullRestUrl, String.class,
				restParams);
		return readJson(json, restKey, typeRef);
	}

	/**
	 * POST调用，restParam以表单提交
	 */
	public Object postProcess(String restUrl, String restKey,
			Map<String, ?> restParam, TypeReference<?> typeRef) {
		// One value per key; the map becomes the form body, not part of the URL.
		LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
		for (Map.Entry<String, ?> entry : restParam.entrySet()) {
			form.add(entry.getKey(), entry.getValue());
		}
		String json = restTemplate.postForObject(restUrl, form, String.class);
		return readJson(json, restKey, typeRef);
	}

	private Object readJson(String json, String restKey, TypeReference<?> typeRef) {
		try {
			return objectMapper.readValue(json, typeRef);
		} catch (IOException e) {
			// restKey serves only to name the failed call here.
			throw new IllegalStateException("the answer of " + restKey
					+ " can't be read", e);
		}
	}

}
