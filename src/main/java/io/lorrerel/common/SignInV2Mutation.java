/*
 * Defines a sign-in mutation for the Apollo Android client API: it carries the request variables
 * out and turns the response into immutable value objects. A caller builds it with the constructor
 * or the Builder, and both paths end in a Variables object. That object holds a value map and a
 * marshaller, and both include an optional input only when its Input is defined. On a response,
 * Data.Mapper reads the signInV2 object and hands each nested object to SignInV2.Mapper,
 * Member.Mapper and Gdpr.Mapper in turn. Each mapper reads by index from its class's
 * $responseFields array, and the marshaller() methods write the same tree back out in that order.
 * Each value class computes toString and hashCode on first use and caches them in volatile fields.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import io.lorrerel.common.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data appears as both the data type and the wrapped type because wrapData returns its argument
 * unchanged.
 */
public final class SignInV2Mutation implements Mutation<SignInV2Mutation.Data, SignInV2Mutation.Data, SignInV2Mutation.Variables> {
  /**
   * Variables marked with ! are required, and they match the plain String constructor parameters
   * memberId, storeId and password. projectId and username carry no !, so they may be left out.
   * Each selected field must have a matching ResponseField and a mapper read in the nested classes
   * below, or it is never read.
   */
  public static final String OPERATION_DEFINITION = "mutation signInV2($projectId: String, $memberId: ID!, $storeId: String!, $username: String, $password: String!) {\n"
      + "  signInV2(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId, username: $username, password: $password}) {\n"
      + "    __typename\n"
      + "    token\n"
      + "    member {\n"
      + "      __typename\n"
      + "      push\n"
      + "      night\n"
      + "      ad\n"
      + "      gdpr {\n"
      + "        __typename\n"
      + "        checked_story_category_ids\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The query document is exactly the operation definition, with nothing appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The name returned by name() is the same as the operation name written in OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "signInV2";
    }
  };

  /**
   * operationId() returns this fixed value unchanged, so the client library can refer to the
   * operation by id instead of by its full text.
   */
  public static final String OPERATION_ID = "f3a10e0ddd856585e914dd26a0771a694101e89bfd6f5d91c85649d81c9ed238";

  private final SignInV2Mutation.Variables variables;

  /**
   * Optional variables arrive as Input so a caller can tell an omitted value from an explicit
   * null. Every argument is null-checked, including the Input wrappers, so a caller omits an
   * optional value with Input.absent(), never with a null Input. A null argument throws
   * NullPointerException before any Variables object exists.
   */
  public SignInV2Mutation(@NotNull Input<String> projectId, @NotNull String memberId,
      @NotNull String storeId, @NotNull Input<String> username, @NotNull String password) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(password, "password == null");
    variables = new SignInV2Mutation.Variables(projectId, memberId, storeId, username, password);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SignInV2Mutation.Data wrapData(SignInV2Mutation.Data data) {
    return data;
  }

  @Override
  public SignInV2Mutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SignInV2Mutation.Data> responseFieldMapper() {
    return new SignInV2Mutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Optional fields start as Input.absent(), so skipping their setters leaves them out of the
   * request entirely. Required fields start as null and are rejected only when build() runs.
   */
  public static final class Builder {
    private @NotNull Input<String> projectId = Input.absent();

    private @NotNull String memberId;

    private @NotNull String storeId;

    private @NotNull Input<String> username = Input.absent();

    private @NotNull String password;

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so projectId(null) sends
     * an explicit null. To omit the field, leave it unset or pass Input.absent() to
     * projectIdInput.
     */
    public Builder projectId(@Nullable String projectId) {
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder memberId(@NotNull String memberId) {
      this.memberId = memberId;
      return this;
    }

    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * The same rule holds here: username(null) sends username as an explicit null rather than
     * leaving it out.
     */
    public Builder username(@Nullable String username) {
      this.username = Input.fromNullable(username);
      return this;
    }

    public Builder password(@NotNull String password) {
      this.password = password;
      return this;
    }

    /**
     * This setter gives direct control over presence, with absent, explicit null and a value all
     * possible; only the wrapper itself must not be null.
     */
    public Builder projectIdInput(@NotNull Input<String> projectId) {
      this.projectId = Utils.checkNotNull(projectId, "projectId == null");
      return this;
    }

    public Builder usernameInput(@NotNull Input<String> username) {
      this.username = Utils.checkNotNull(username, "username == null");
      return this;
    }

    /**
     * The required fields are checked here, so a missing memberId, storeId or password fails at
     * build time. The constructor repeats the checks and also covers the two Input fields.
     */
    public SignInV2Mutation build() {
      Utils.checkNotNull(memberId, "memberId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      Utils.checkNotNull(password, "password == null");
      return new SignInV2Mutation(projectId, memberId, storeId, username, password);
    }
  }

  /**
   * Variables holds the values one request needs and exposes them in two forms: a map, and a
   * marshaller that streams them to an InputFieldWriter.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> projectId;

    private final @NotNull String memberId;

    private final @NotNull String storeId;

    private final Input<String> username;

    private final @NotNull String password;

    /**
     * The LinkedHashMap keeps insertion order, so keys come out as projectId, memberId, storeId,
     * username, password. Absent optional inputs have no key at all, while an explicit null
     * appears as a key with a null value. The map is filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> projectId, @NotNull String memberId, @NotNull String storeId,
        Input<String> username, @NotNull String password) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.storeId = storeId;
      this.username = username;
      this.password = password;
      // The key is skipped when the Input is absent. For example, Input.absent() yields four keys
      // and no projectId entry.
      if (projectId.defined) {
        this.valueMap.put("projectId", projectId.value);
      }
      this.valueMap.put("memberId", memberId);
      this.valueMap.put("storeId", storeId);
      if (username.defined) {
        this.valueMap.put("username", username.value);
      }
      this.valueMap.put("password", password);
    }

    public Input<String> projectId() {
      return projectId;
    }

    public @NotNull String memberId() {
      return memberId;
    }

    public @NotNull String storeId() {
      return storeId;
    }

    public Input<String> username() {
      return username;
    }

    public @NotNull String password() {
      return password;
    }

    /**
     * The view is read-only, and since the backing map never changes after construction, callers
     * see fixed contents.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * The marshaller writes the same keys, in the same order and with the same presence rules as
     * valueMap.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (projectId.defined) {
            writer.writeString("projectId", projectId.value);
          }
          // memberId is declared ID! in the operation, so it goes through writeCustom with
          // CustomType.ID; the other variables are plain strings.
          writer.writeCustom("memberId", CustomType.ID, memberId);
          writer.writeString("storeId", storeId);
          if (username.defined) {
            writer.writeString("username", username.value);
          }
          writer.writeString("password", password);
        }
      };
    }
  }

  /**
   * Data is the root of the response tree and holds only the signInV2 result.
   */
  public static class Data implements Operation.Data {
    /**
     * The single root field is optional, since the fourth argument is true. Its argument map
     * builds the input object with each entry marked as a Variable, naming the variable whose
     * value fills it. The names must match the $-variables in OPERATION_DEFINITION and the keys in
     * Variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("signInV2", "signInV2", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(5)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "memberId")
          .build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "storeId")
          .build())
          .put("username", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "username")
          .build())
          .put("password", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "password")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The field is null whenever the response holds null for signInV2.
     */
    final @Nullable SignInV2Mutation.SignInV2 signInV2;

    /**
     * The string is built lazily and published through a volatile field. Two threads may both
     * build it, but every field is final, so both build the same string.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 can be a real hash value and so cannot mean "not yet
     * computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable SignInV2Mutation.SignInV2 signInV2) {
      this.signInV2 = signInV2;
    }

    public @Nullable SignInV2Mutation.SignInV2 signInV2() {
      return this.signInV2;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null signInV2 is written as a null object rather than being skipped.
          writer.writeObject($responseFields[0], signInV2 != null ? signInV2.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "signInV2=" + signInV2
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.signInV2 == null) ? (that.signInV2 == null) : this.signInV2.equals(that.signInV2));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With signInV2 null, h = 1 * 1000003 ^ 0 = 1000003, and that value is cached on first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (signInV2 == null) ? 0 : signInV2.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SignInV2Mutation.SignInV2.Mapper signInV2FieldMapper = new SignInV2Mutation.SignInV2.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // If the field is null in the response, the result here is null and Data keeps a null
        // signInV2.
        final SignInV2Mutation.SignInV2 signInV2 = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SignInV2Mutation.SignInV2>() {
          @Override
          public SignInV2Mutation.SignInV2 read(ResponseReader reader) {
            return signInV2FieldMapper.map(reader);
          }
        });
        return new Data(signInV2);
      }
    }
  }

  /**
   * SignInV2 holds the returned token and the optional member object.
   */
  public static class SignInV2 {
    /**
     * Index order matters, because the Mapper reads and the marshaller writes by position 0, 1 and
     * 2. __typename is marked non-optional (false), while token and member may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("token", "token", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String token;

    final @Nullable SignInV2Mutation.Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SignInV2(@NotNull String __typename, @Nullable String token,
        @Nullable SignInV2Mutation.Member member) {
      // __typename is the only required field. A response without it makes construction throw
      // NullPointerException.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.token = token;
      this.member = member;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String token() {
      return this.token;
    }

    public @Nullable SignInV2Mutation.Member member() {
      return this.member;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], token);
          // A null member is written as a null object instead of calling its marshaller.
          writer.writeObject($responseFields[2], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SignInV2{"
          + "__typename=" + __typename + ", "
          + "token=" + token + ", "
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInV2) {
        SignInV2 that = (SignInV2) o;
        return this.__typename.equals(that.__typename)
         && ((this.token == null) ? (that.token == null) : this.token.equals(that.token))
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    /**
     * Each field folds in by multiplying by 1000003 and then XOR-ing in the field's hash, with 0
     * standing for a null field. Field order therefore affects the result.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * A single Member.Mapper instance is held and reused for every member read through this
     * mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<SignInV2> {
      final SignInV2Mutation.Member.Mapper memberFieldMapper = new SignInV2Mutation.Member.Mapper();

      @Override
      public SignInV2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String token = reader.readString($responseFields[1]);
        // When member is null in the response, the inner reader is never called and member stays
        // null.
        final SignInV2Mutation.Member member = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<SignInV2Mutation.Member>() {
          @Override
          public SignInV2Mutation.Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new SignInV2(__typename, token, member);
      }
    }
  }

  /**
   * Member holds three nullable flags and the optional gdpr object.
   */
  public static class Member {
    /**
     * Indexes 1 to 3 are Boolean fields and index 4 is the nested object. Member.Mapper and the
     * marshaller depend on this exact order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("push", "push", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("night", "night", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("ad", "ad", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("gdpr", "gdpr", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Boxed Boolean keeps a missing or null value in the response distinct from false.
     */
    final @Nullable Boolean push;

    final @Nullable Boolean night;

    final @Nullable Boolean ad;

    final @Nullable SignInV2Mutation.Gdpr gdpr;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Member(@NotNull String __typename, @Nullable Boolean push, @Nullable Boolean night,
        @Nullable Boolean ad, @Nullable SignInV2Mutation.Gdpr gdpr) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.gdpr = gdpr;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Boolean push() {
      return this.push;
    }

    public @Nullable Boolean night() {
      return this.night;
    }

    public @Nullable Boolean ad() {
      return this.ad;
    }

    public @Nullable SignInV2Mutation.Gdpr gdpr() {
      return this.gdpr;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], push);
          writer.writeBoolean($responseFields[2], night);
          writer.writeBoolean($responseFields[3], ad);
          writer.writeObject($responseFields[4], gdpr != null ? gdpr.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "push=" + push + ", "
          + "night=" + night + ", "
          + "ad=" + ad + ", "
          + "gdpr=" + gdpr
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        // Each nullable field is compared null-safely, so two members with null push and equal
        // other fields are equal.
        return this.__typename.equals(that.__typename)
         && ((this.push == null) ? (that.push == null) : this.push.equals(that.push))
         && ((this.night == null) ? (that.night == null) : this.night.equals(that.night))
         && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad))
         && ((this.gdpr == null) ? (that.gdpr == null) : this.gdpr.equals(that.gdpr));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
        h *= 1000003;
        h ^= (gdpr == null) ? 0 : gdpr.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * A single Gdpr.Mapper instance is held and reused for every gdpr read through this mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Member> {
      final SignInV2Mutation.Gdpr.Mapper gdprFieldMapper = new SignInV2Mutation.Gdpr.Mapper();

      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean push = reader.readBoolean($responseFields[1]);
        final Boolean night = reader.readBoolean($responseFields[2]);
        final Boolean ad = reader.readBoolean($responseFields[3]);
        final SignInV2Mutation.Gdpr gdpr = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<SignInV2Mutation.Gdpr>() {
          @Override
          public SignInV2Mutation.Gdpr read(ResponseReader reader) {
            return gdprFieldMapper.map(reader);
          }
        });
        return new Member(__typename, push, night, ad, gdpr);
      }
    }
  }

  /**
   * Gdpr holds a list of strings read from checked_story_category_ids.
   */
  public static class Gdpr {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("checked_story_category_ids", "checked_story_category_ids", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The whole list may be null. When it is present, the Mapper reads each element as a String.
     */
    final @Nullable List<String> checked_story_category_ids;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Gdpr(@NotNull String __typename,
        @Nullable List<String> checked_story_category_ids) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.checked_story_category_ids = checked_story_category_ids;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<String> checked_story_category_ids() {
      return this.checked_story_category_ids;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ListWriter receives a raw List and casts each item to String, so the list must
          // hold only strings.
          writer.writeList($responseFields[1], checked_story_category_ids, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object value : items) listItemWriter.writeString((String) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Gdpr{"
          + "__typename=" + __typename + ", "
          + "checked_story_category_ids=" + checked_story_category_ids
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Gdpr) {
        Gdpr that = (Gdpr) o;
        // The list is compared with List.equals, which looks at element order as well as contents.
        return this.__typename.equals(that.__typename)
         && ((this.checked_story_category_ids == null) ? (that.checked_story_category_ids == null) : this.checked_story_category_ids.equals(that.checked_story_category_ids));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (checked_story_category_ids == null) ? 0 : checked_story_category_ids.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Gdpr> {
      @Override
      public Gdpr map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls read once per element, and each call reads that element as a string.
        final List<String> checked_story_category_ids = reader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // The list returned by the reader is stored as given, with no copy or wrapping in this
        // class.
        return new Gdpr(__typename, checked_story_category_ids);
      }
    }
  }
}
