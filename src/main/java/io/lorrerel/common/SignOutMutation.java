/*
 * Signs a member out: the token it was given stops working.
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

/**
 * Describes a GraphQL mutation that sends a member id, a store id and an optional project id, and
 * reads back the signed-out member's id. Callers create it through Builder or the constructor, and
 * the arguments are held in Variables, which offers them as a map and also writes them to the
 * request through its marshaller. When a response arrives, responseFieldMapper hands the reader to
 * Data.Mapper, which descends through SignOut.Mapper into Member.Mapper; each one reads the fields
 * listed in its class's $responseFields. The three response classes are immutable and cache their
 * toString and hashCode, and their marshallers write the same fields back in the same order.
 */
public final class SignOutMutation implements Mutation<SignOutMutation.Data, SignOutMutation.Data, SignOutMutation.Variables> {
  /**
   * The text declares memberId as ID! and storeId as String!, while projectId may be left out;
   * Variables and its marshaller key every value by these same variable names.
   */
  public static final String OPERATION_DEFINITION = "mutation signOut($projectId: String, $memberId: ID!, $storeId: String!) {\n"
      + "  signOut(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument() returns this same text, so the definition kept here and the document sent are
   * one string.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Fixed identifier returned as is by operationId(); nothing here derives it from the query text.
   */
  public static final String OPERATION_ID = "5ec12eb1ec18269834fa1369230892637393dd951c1a8f97ac04e0e98e59520f";

  /**
   * One shared instance whose name matches the mutation name in OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "signOut";
    }
  };

  /**
   * Built once in the constructor and returned unchanged by variables(), so every caller sees the
   * same values.
   */
  private final SignOutMutation.Variables variables;

  /**
   * Each argument is rejected when null, but projectId is checked only as a wrapper, so an absent
   * Input or one holding a null value passes.
   */
  public SignOutMutation(@NotNull Input<String> projectId, @NotNull String memberId, @NotNull String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new SignOutMutation.Variables(projectId, memberId, storeId);
  }

  @Override
  public SignOutMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SignOutMutation.Data> responseFieldMapper() {
    return new SignOutMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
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
  public SignOutMutation.Data wrapData(SignOutMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable staging object: setters may be called in any order, and only build() checks that the
   * required values were set.
   */
  public static final class Builder {
    /**
     * Starts absent, so a mutation built without calling a projectId setter leaves that variable
     * out of the request.
     */
    private @NotNull Input<String> projectId = Input.absent();

    private @NotNull String memberId;

    private @NotNull String storeId;

    Builder() {
    }

    /**
     * Goes through Input.fromNullable, so passing null still marks projectId as given rather than
     * absent.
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
     * Takes a prepared Input, which lets a caller reset projectId to absent; only a null wrapper
     * is rejected.
     */
    public Builder projectIdInput(@NotNull Input<String> projectId) {
      this.projectId = Utils.checkNotNull(projectId, "projectId == null");
      return this;
    }

    /**
     * Fails with the checkNotNull message when memberId or storeId was never set; the constructor
     * then repeats these checks and adds the projectId one.
     */
    public SignOutMutation build() {
      Utils.checkNotNull(memberId, "memberId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new SignOutMutation(projectId, memberId, storeId);
    }
  }

  /**
   * Holds the arguments twice: as typed fields for the getters and the marshaller, and in an
   * insertion-ordered map for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Marked transient, so default Java serialization skips it; the order of puts in the
     * constructor fixes the map's iteration order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<String> projectId;

    private final @NotNull String memberId;

    private final @NotNull String storeId;

    Variables(Input<String> projectId, @NotNull String memberId, @NotNull String storeId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.storeId = storeId;
      // projectId enters the map only when defined. Input.absent() leaves the key out, while a
      // defined null is stored as a null entry. Example: absent projectId, memberId "m1" and
      // storeId "s1" give {memberId=m1, storeId=s1}.
      if (projectId.defined) {
        this.valueMap.put("projectId", projectId.value);
      }
      this.valueMap.put("memberId", memberId);
      this.valueMap.put("storeId", storeId);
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

    /**
     * Read-only view of the live map, so callers cannot add or remove variables through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same defined check as the constructor, so the written fields and valueMap
          // carry the same keys.
          if (projectId.defined) {
            writer.writeString("projectId", projectId.value);
          }
          // memberId is written through the ID custom type to match its ID! declaration; the other
          // two are plain strings.
          writer.writeCustom("memberId", CustomType.ID, memberId);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments record that each input field of signOut refers to a query variable by name
     * rather than a literal; the true flag marks the field as optional, which is why signOut may
     * be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("signOut", "signOut", new UnmodifiableMapBuilder<String, Object>(1)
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

    final @Nullable SignOut signOut;

    /**
     * Lazily filled caches. The fields they summarise are final, so a value, once computed, stays
     * valid, and two threads racing here only compute the same result.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable SignOut signOut) {
      this.signOut = signOut;
    }

    public @Nullable SignOut signOut() {
      return this.signOut;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null signOut is written as a null object rather than skipped.
          writer.writeObject($responseFields[0], signOut != null ? signOut.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "signOut=" + signOut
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
        return ((this.signOut == null) ? (that.signOut == null) : this.signOut.equals(that.signOut));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-xor hash: with signOut null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (signOut == null) ? 0 : signOut.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One SignOut.Mapper per Data.Mapper, reused on every call to map.
       */
      final SignOut.Mapper signOutFieldMapper = new SignOut.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the field described by $responseFields[0] and passes the nested reader to this
        // object reader, which forwards it to SignOut.Mapper.
        final SignOut signOut = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SignOut>() {
          @Override
          public SignOut read(ResponseReader reader) {
            return signOutFieldMapper.map(reader);
          }
        });
        return new Data(signOut);
      }
    }
  }

  /**
   * Payload of the signOut field: the type name reported by the server, plus the member, which its
   * schema entry marks optional.
   */
  public static class SignOut {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Checked in the constructor, so equals and hashCode call methods on it without null checks.
     */
    final @NotNull String __typename;

    final @Nullable Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SignOut(@NotNull String __typename, @Nullable Member member) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.member = member;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Member member() {
      return this.member;
    }

    /**
     * Writes __typename then member, the same order in which Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SignOut{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof SignOut) {
        SignOut that = (SignOut) o;
        return this.__typename.equals(that.__typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Data but over two fields: h = ((1000003 ^ typenameHash) * 1000003) ^
      // memberHash, with 0 for a null member; int overflow simply wraps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SignOut> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public SignOut map(ResponseReader reader) {
        // Reads follow $responseFields order; a null __typename makes the SignOut constructor
        // throw.
        final String __typename = reader.readString($responseFields[0]);
        final Member member = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new SignOut(__typename, member);
      }
    }
  }

  /**
   * Signed-out member as returned by the server; both fields are required, and the constructor
   * throws on null.
   */
  public static class Member {
    /**
     * id is declared with CustomType.ID, so reading and writing it use the custom-type path, and
     * both the marshaller and Mapper cast this entry to CustomTypeField.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Member(@NotNull String __typename, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds because forCustomType built this entry.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "id=" + id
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
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Like SignOut.hashCode, but id is never null, so no zero fallback is needed.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Returns the ID as a String; a missing id makes the Member constructor throw.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Member(__typename, id);
      }
    }
  }
}
