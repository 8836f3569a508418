/*
 * Holds one response rule of a query module: a status-code range from..to, a description, and
 * either a regular-expression or a function parser. valueOf and toResponseInfo convert to and from
 * ResponseInfo, the copy constructor gives a separate instance for editing, and isSameRange
 * compares only the bounds.
 */
package com.syratec.cc.ui.ivr.modules.query.response;

import com.syratec.cc.ui.i18n.admin.Strings;
import com.syratec.ivr.modules.data.QueryData.ResponseParsingMethod;
import com.syratec.ivr.modules.data.RegexpParameter;
import com.syratec.ivr.modules.data.ResponseFunctionInfo;
import com.syratec.ivr.modules.data.ResponseInfo;
import com.syratec.ivr.modules.data.ResponseParseRegexpInfo;

import java.util.ArrayList;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@EqualsAndHashCode
public class StatusCodeRange {
	public static final int MIN = 100;
	public static final int MAX = 999;
	public static final int MAX_DESCRIPION_LENGTH = 250;
	
	enum ParsingType {
		REG_EXP(ResponseParsingMethod.REG_EXP),
		FUNCTION(ResponseParsingMethod.FUNCTION);
		private ResponseParsingMethod method;
		
		private ParsingType(ResponseParsingMethod method){
			this.method = method;
		}
		
		public ResponseParsingMethod toResponseParsingMethod(){
			return method;
		}
		
		/**
		 * XML_ATTR_BASED is rejected, and every other value that is not FUNCTION maps to REG_EXP,
		 * null included.
		 */
		public static ParsingType from(ResponseParsingMethod method) {
			if (method == ResponseParsingMethod.XML_ATTR_BASED) {
				throw new IllegalArgumentException("XML_ATTR_BASED is not supported in ParsingType");
			}
			return method == ResponseParsingMethod.FUNCTION ? FUNCTION : REG_EXP;
		}
	}

	/**
	 * Each flag pairs its java.util.regex.Pattern bit with a stable name and a localized label
	 * text.
	 */
	@AllArgsConstructor
	@Getter
	enum RegexpFlag {
		CANON_EQ(Pattern.CANON_EQ, "CANON_EQ", Strings.TEXT_REGEXP_CANON_EQ),
		CASE_INSENSITIVE(Pattern.CASE_INSENSITIVE, "CASE_INSENSITIVE", Strings.TEXT_REGEXP_CASE_INSENSITIVE),
		COMMENTS(Pattern.COMMENTS, "COMMENTS", Strings.TEXT_REGEXP_COMMENTS),
		DOTALL(Pattern.DOTALL, "DOTALL", Strings.TEXT_REGEXP_DOTALL),
		LITERAL(Pattern.LITERAL, "LITERAL", Strings.TEXT_REGEXP_LITERAL),
		MULTILINE(Pattern.MULTILINE, "MULTILINE", Strings.TEXT_REGEXP_MULTILINE),
		UNICODE_CASE(Pattern.UNICODE_CASE, "UNICODE_CASE", Strings.TEXT_REGEXP_UNICODE_CASE),
		UNIX_LINES(Pattern.UNIX_LINES, "UNIX_LINES", Strings.TEXT_REGEXP_UNIX_LINES);
		
		private final int flag;
		private final String name; 
		private final String description;
	}

	@Getter
	@Setter
	private int from;
	@Getter
	@Setter
	private int to;
	@Getter
	@Setter
	private String description;
	@Getter
	@Setter
	private ParsingType parsingType;
	@Getter
	@Setter
	private ResponseFunctionInfo function;
	@Getter
	@Setter
	private ResponseParseRegexpInfo regExp;

	/**
	 * Builds a single-code range, e.g. 404 gives from=to=404, with an empty regexp and no
	 * function.
	 */
	public StatusCodeRange(int status) {
		from = status;
		to = status;
		parsingType = ParsingType.REG_EXP;
		function = null;
		regExp = new ResponseParseRegexpInfo("", new ArrayList<>());
	}

	public StatusCodeRange(StatusCodeRange r) {
		from = r.from;
		to = r.to;
		description = r.description;
		parsingType = r.parsingType;
		// The parsers are duplicated with getCopy, and either may be null.
		function = r.function != null ? r.function.getCopy() : null;
		regExp = r.regExp != null ? r.regExp.getCopy() : null;
	}

	public static StatusCodeRange valueOf(ResponseInfo item) {
		StatusCodeRange value = new StatusCodeRange(item.getFrom());
		value.setTo(item.getTo());
		value.setDescription(item.getDescription());
		value.setParsingType(ParsingType.from(item.getMethod()));
		// Unlike the copy constructor, this assigns the item's regexp and function without
		// getCopy, and a null regexp stays null.
		value.setRegExp(item.getRegexp());
		value.setFunction(item.getFunc());
		return value;
	}

	/**
	 * Leaves function and regExp null until they are set.
	 */
	public StatusCodeRange(int from, int to, String description, ParsingType type) {
		this.from = from;
		this.to = to;
		this.description = description;
		this.parsingType = type;
	}

	/**
	 * Only from and to are compared, while equals also compares the description and parsers.
	 */
	public boolean isSameRange(StatusCodeRange original) {
		return from == original.from && to == original.to;
	}

	/**
	 * Joins the non-null variable names with commas, e.g. a, null, b gives "a, b", and no
	 * variables gives an empty string.
	 */
	public String getRegexpVars() {
		StringBuilder sb = new StringBuilder();
		boolean isFirst = true;
		for (RegexpParameter param : regExp.getRegexpParameters()) {
			String var = param.getVariable();
			if (var != null) {
				if (isFirst) {
					isFirst = false;
				} else {
					sb.append(", ");
				}

				sb.append(var);
			}
		}
		return sb.toString();
	}

	public ResponseInfo toResponseInfo() {
		// Passes getCopy results rather than this range's own parser fields; parsingType must be
		// set or this throws.
		return new ResponseInfo(getFrom(), getTo(), getDescription(), getParsingType().toResponseParsingMethod(),
				regExp != null ? regExp.getCopy() : null, function != null ? function.getCopy() : null);
	}
}
