/*
 * Defines the "signIn" GraphQL mutation for the Apollo client and maps its response into immutable
 * value objects. A caller fills in a Builder or calls the constructor; the resulting Variables
 * object serializes projectId, memberId and storeId, leaving projectId out when its Input is
 * undefined. On response, Data.Mapper reads the signIn object and delegates to SignIn.Mapper,
 * which in turn delegates to Member.Mapper for the nested member. Each value class also has a
 * marshaller that writes its fields back in the same order as its $responseFields array, plus
 * memoized toString and hashCode.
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
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignInMutation implements Mutation<SignInMutation.Data, SignInMutation.Data, SignInMutation.Variables> {
  /**
   * The operation declares memberId as a non-null ID and storeId as a non-null String, while
   * projectId may be null; the constructor, Variables and Builder mirror this by wrapping
   * projectId in an Input and null-checking the other two.
   */
  public static final String OPERATION_DEFINITION = "mutation signIn($projectId: String, $memberId: ID!, $storeId: String!) {\n"
      + "  signIn(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId}) {\n"
      + "    __typename\n"
      + "    token\n"
      + "    member {\n"
      + "      __typename\n"
      + "      push\n"
      + "      night\n"
      + "      ad\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Identical to OPERATION_DEFINITION; this is the text queryDocument() hands to the client.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  public static final String OPERATION_ID = "9e5575f3ccbc09d3bba445e3069d1a6c1053e811aafa159a13768578532b9cb8";

  /**
   * Returns the same name as the operation in the definition text, "signIn".
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "signIn";
    }
  };

  private final SignInMutation.Variables variables;

  /**
   * Utils.checkNotNull fails fast on a null argument, so a built mutation never holds a null
   * variable; an unset projectId is expressed as Input.absent(), not as a null reference.
   */
  public SignInMutation(@NotNull Input<String> projectId, @NotNull String memberId,
      @NotNull String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new SignInMutation.Variables(projectId, memberId, storeId);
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
  public SignInMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SignInMutation.Data> responseFieldMapper() {
    // A new Mapper is created per call, and it owns the nested mappers for the whole chain Data,
    // SignIn and Member.
    return new SignInMutation.Data.Mapper();
  }

  @Override
  public SignInMutation.Data wrapData(SignInMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The projectId rule is kept in two places, valueMap and marshaller, so that an undefined Input
   * is omitted entirely rather than sent as null; both must change together.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The LinkedHashMap keeps insertion order, so the map lists projectId (when defined), then
     * memberId, then storeId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<String> projectId;

    @NotNull
    private final String memberId;

    @NotNull
    private final String storeId;

    Variables(Input<String> projectId, @NotNull String memberId, @NotNull String storeId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.storeId = storeId;
      // Input.fromNullable(null) from the Builder is still defined, so this branch stores an
      // explicit null; only Input.absent() skips the key.
      if (projectId.defined) {
        this.valueMap.put("projectId", projectId.value);
      }
      this.valueMap.put("memberId", memberId);
      this.valueMap.put("storeId", storeId);
    }

    public Input<String> projectId() {
      return projectId;
    }

    @NotNull
    public String memberId() {
      return memberId;
    }

    @NotNull
    public String storeId() {
      return storeId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the live map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Same defined check as the constructor, so the serialized variables and valueMap agree
          // on whether projectId is present.
          if (Variables.this.projectId.defined) {
            writer.writeString("projectId", Variables.this.projectId.value);
          }
          // memberId goes through the custom scalar CustomType.ID to match its ID! declaration,
          // while storeId is written as a plain string.
          writer.writeCustom("memberId", CustomType.ID, Variables.this.memberId);
          writer.writeString("storeId", Variables.this.storeId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One field, signIn, whose argument map records that each input key comes from the operation
     * variable of the same name; the true flag marks the field as nullable in the response.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("signIn", "signIn", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(3)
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
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final SignIn signIn;

    /**
     * Memoization caches: the fields they derive from are final, so two threads racing here can
     * only compute and store the same value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash, so the cached int alone cannot tell
     * "computed" from "not yet".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable SignIn signIn) {
      this.signIn = signIn;
    }

    @Nullable
    public SignIn signIn() {
      return this.signIn;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null signIn is written as a null object instead of calling a marshaller on it.
          writer.writeObject($responseFields[0], signIn != null ? signIn.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "signIn=" + signIn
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
        // Null-safe comparison: two Data objects with no signIn are equal.
        return ((this.signIn == null) ? (that.signIn == null) : this.signIn.equals(that.signIn));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1 and multiplies by 1000003 before XORing in the field hash; with signIn null
        // the result is 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (signIn == null) ? 0 : signIn.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SignIn.Mapper signInFieldMapper = new SignIn.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader hands the nested object to the shared SignIn.Mapper built
        // once per Data.Mapper.
        final SignIn signIn = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SignIn>() {
          @Override
          public SignIn read(ResponseReader reader) {
            return signInFieldMapper.map(reader);
          }
        });
        return new Data(signIn);
      }
    }
  }

  public static class SignIn {
    /**
     * Index order here is what the marshaller and Mapper rely on: 0 is __typename (non-optional),
     * 1 is token and 2 is member (both optional).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("token", "token", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String token;

    @Nullable
    final Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SignIn(@NotNull String __typename, @Nullable String token, @Nullable Member member) {
      // __typename is required, so a response lacking it fails here during mapping; token and
      // member may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.token = token;
      this.member = member;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String token() {
      return this.token;
    }

    @Nullable
    public Member member() {
      return this.member;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], token);
          // A null member is written as a null object rather than marshalled.
          writer.writeObject($responseFields[2], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SignIn{"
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
      if (o instanceof SignIn) {
        SignIn that = (SignIn) o;
        // __typename is compared without a null check because the constructor guarantees it is
        // non-null; the optional fields use null-safe comparisons.
        return this.__typename.equals(that.__typename)
         && ((this.token == null) ? (that.token == null) : this.token.equals(that.token))
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Fields are folded in the same order as equals: each step multiplies by 1000003 and XORs
        // the next hash, with 0 standing in for a null field.
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SignIn> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public SignIn map(ResponseReader reader) {
        // Reads follow the $responseFields indexes, so the array order and these calls must stay
        // aligned.
        final String __typename = reader.readString($responseFields[0]);
        final String token = reader.readString($responseFields[1]);
        final Member member = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new SignIn(__typename, token, member);
      }
    }
  }

  public static class Member {
    /**
     * Four fields: __typename is required, and the three flags are nullable Booleans, so a missing
     * flag stays null instead of turning into false.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("push", "push", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("night", "night", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("ad", "ad", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Boolean push;

    @Nullable
    final Boolean night;

    @Nullable
    final Boolean ad;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Member(@NotNull String __typename, @Nullable Boolean push, @Nullable Boolean night,
        @Nullable Boolean ad) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.push = push;
      this.night = night;
      this.ad = ad;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Boolean push() {
      return this.push;
    }

    @Nullable
    public Boolean night() {
      return this.night;
    }

    @Nullable
    public Boolean ad() {
      return this.ad;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], push);
          writer.writeBoolean($responseFields[2], night);
          writer.writeBoolean($responseFields[3], ad);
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
          + "ad=" + ad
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
        return this.__typename.equals(that.__typename)
         && ((this.push == null) ? (that.push == null) : this.push.equals(that.push))
         && ((this.night == null) ? (that.night == null) : this.night.equals(that.night))
         && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so push=true XORs 1231 into the
        // running value, and a null push XORs 0.
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      @Override
      public Member map(ResponseReader reader) {
        // All of Member's fields are scalars, so unlike the other mappers this one needs no nested
        // mapper.
        final String __typename = reader.readString($responseFields[0]);
        final Boolean push = reader.readBoolean($responseFields[1]);
        final Boolean night = reader.readBoolean($responseFields[2]);
        final Boolean ad = reader.readBoolean($responseFields[3]);
        return new Member(__typename, push, night, ad);
      }
    }
  }

  public static final class Builder {
    /**
     * projectId defaults to Input.absent(), so unless a setter is called it is omitted from the
     * request altogether.
     */
    private Input<String> projectId = Input.absent();

    @NotNull
    private String memberId;

    @NotNull
    private String storeId;

    Builder() {
    }

    /**
     * Passing null here still produces a defined Input, so the request carries projectId as an
     * explicit null rather than leaving it out.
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
     * Accepts any Input, including Input.absent(), so a caller can reset projectId to "not sent"
     * after setting it.
     */
    public Builder projectIdInput(@NotNull Input<String> projectId) {
      this.projectId = Utils.checkNotNull(projectId, "projectId == null");
      return this;
    }

    /**
     * memberId and storeId are only checked here, so a Builder may hold nulls until build is
     * called, which then fails on the first missing one.
     */
    public SignInMutation build() {
      Utils.checkNotNull(memberId, "memberId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new SignInMutation(projectId, memberId, storeId);
    }
  }
}
